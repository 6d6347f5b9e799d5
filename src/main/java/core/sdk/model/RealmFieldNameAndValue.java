package core.sdk.model;

import java.io.Serializable;

/**
 * One filter of a movie query: the field and the value it must have. A value that starts with
 * ">" asks for a field greater than the rest of the value.
 */
public class RealmFieldNameAndValue implements Serializable {
    private final String fieldName;
    private final String value;

    public RealmFieldNameAndValue(String fieldName, String value) {
        this.fieldName = fieldName;
        this.value = value;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getValue() {
        return value;
    }
}
