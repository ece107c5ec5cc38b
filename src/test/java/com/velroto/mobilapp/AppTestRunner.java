package com.velroto.mobilapp;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

import sunucu.Sunucu;

/**
 * Robolectric as the app's host. Like Android, it installs the manifest's content providers
 * (FileProvider, Firebase's init provider) before the application starts, and each test starts
 * like a new process: the app's singletons, event bus, click debounce and file provider paths of
 * the previous test are gone. Unless mobilapp.sunucu names a server, the server replacement runs
 * on a free port of this machine, empty at the start of each test.
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static Sunucu sunucu;

    public AppTestRunner(Class<?> testClass) throws InitializationError, IOException {
        super(testClass);
        synchronized (AppTestRunner.class) {
            if (sunucu == null && System.getProperty("mobilapp.sunucu") == null) {
                sunucu = Sunucu.start(0, Files.createTempDirectory("sunucu").toFile());
                System.setProperty("mobilapp.sunucu", "http://127.0.0.1:" + sunucu.port() + "/");
            }
        }
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        if (sunucu != null) {
            sunucu.reset();
        }
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        ClassLoader app = sandbox.getRobolectricClassLoader();
        set(app, "app.helpers.PrefsManager", "instance", null);
        set(app, "com.velroto.mobilapp.uyelik.MembershipManager", "instance", null);
        Field paths = app.loadClass("androidx.core.content.FileProvider").getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        Field bus = app.loadClass("org.greenrobot.eventbus.EventBus").getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        Object application = app.loadClass("com.velroto.mobilapp.MyApplication").getField("instance").get(null);
        for (String helper : new String[]{"app.helpers.AppUtils", "app.helpers.FadeHelper"}) {
            Object instance = app.loadClass(helper).getField("instance").get(null);
            instance.getClass().getField("context").set(instance, application);
        }
        Class<?> progress = app.loadClass("app.progress.ProgressManager");
        set(app, progress.getName(), "shared", progress.getConstructor().newInstance());
        Field debounce = app.loadClass("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
    }

    private static void set(ClassLoader loader, String type, String field, Object value) throws Exception {
        loader.loadClass(type).getField(field).set(null, value);
    }
}
