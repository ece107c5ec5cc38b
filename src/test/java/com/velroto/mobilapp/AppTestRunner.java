package com.velroto.mobilapp;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric as the app's host. Like Android, it installs the manifest's content providers
 * (FileProvider, Firebase's init provider) before the application starts, and each test starts
 * like a new process: the app's singletons and sticky events of the previous test are gone.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        ClassLoader app = sandbox.getRobolectricClassLoader();
        set(app, "app.helpers.PrefsManager", "instance", null);
        set(app, "com.velroto.mobilapp.uyelik.MembershipManager", "instance", null);
        Class<?> eventBus = app.loadClass("org.greenrobot.eventbus.EventBus");
        eventBus.getMethod("removeAllStickyEvents").invoke(eventBus.getMethod("getDefault").invoke(null));
        super.beforeTest(sandbox, method, bootstrappedMethod);
        Object application = app.loadClass("com.velroto.mobilapp.MyApplication").getField("instance").get(null);
        for (String helper : new String[]{"app.helpers.AppUtils", "app.helpers.FadeHelper"}) {
            Object instance = app.loadClass(helper).getField("instance").get(null);
            instance.getClass().getField("context").set(instance, application);
        }
        Class<?> progress = app.loadClass("app.progress.ProgressManager");
        set(app, progress.getName(), "shared", progress.getConstructor().newInstance());
    }

    private static void set(ClassLoader loader, String type, String field, Object value) throws Exception {
        loader.loadClass(type).getField(field).set(null, value);
    }
}
