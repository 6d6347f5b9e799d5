package core.sdk.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.nativeloader.NativeLoader;
import com.facebook.soloader.nativeloader.SystemDelegate;

import com.liulishuo.okdownload.OkDownload;

import core.logger.Log;
import core.sdk.model.SettingApp;

public class MyApplication extends Application {
    @SuppressLint("StaticFieldLeak")
    public static Context mContext;
    private static SettingApp settingApp;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        settingApp = SettingApp.getFromCache(this);
        // Java memory and the Java transcoder: the pipeline needs none of Fresco's native libraries.
        NativeLoader.initIfUninitialized(new SystemDelegate());
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(this, config, null, false);
        // OkDownload keeps one instance per process; a host that creates the application again,
        // as Robolectric does for each test, finds it there already.
        try {
            OkDownload.setSingletonInstance(new OkDownload.Builder(this).build());
        } catch (IllegalArgumentException alreadySet) {
            Log.i(alreadySet.getMessage());
        }
    }

    public static SettingApp getSettingApp() {
        return settingApp;
    }
}
