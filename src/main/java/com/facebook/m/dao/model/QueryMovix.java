/*
 * Holds what a movie list should show: equality or greater-than filters, an optional raw SQL
 * condition, a sort field and a direction, all read by MovixDatabase.query. It is Serializable so
 * it can travel in an Intent extra to MoviesActivity.
 */
package com.facebook.m.dao.model;

import core.sdk.model.RealmFieldNameAndValue;

import io.realm.Sort;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a movie list shows: its filters, the field it is sorted on and the direction.
 */
public class QueryMovix implements Serializable {
    private String searchType;
    private String sortKey;
    /**
     * Ascending unless set; MovixDatabase sorts descending only for Sort.DESCENDING.
     */
    private Sort sort = Sort.ASCENDING;
    /**
     * Starts empty, so a query with no filters matches every row instead of failing on null.
     */
    private List<RealmFieldNameAndValue> realmFieldNameAndValues = new ArrayList<>();
    /**
     * Raw SQL that MovixDatabase adds, unescaped, to the filters with AND.
     */
    private String basePredicate;

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public Sort getSort() {
        return sort;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }

    public List<RealmFieldNameAndValue> getRealmFieldNameAndValues() {
        return realmFieldNameAndValues;
    }

    public void setRealmFieldNameAndValues(List<RealmFieldNameAndValue> realmFieldNameAndValues) {
        // Copies into a new ArrayList, so the query owns a mutable list apart from the caller's,
        // such as the singletonList ActivityHelper passes.
        this.realmFieldNameAndValues = new ArrayList<>(realmFieldNameAndValues);
    }

    public String getBasePredicate() {
        return basePredicate;
    }

    public void setBasePredicate(String basePredicate) {
        this.basePredicate = basePredicate;
    }
}
