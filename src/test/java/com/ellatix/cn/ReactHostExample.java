/*
 * start builds a resumed Robolectric activity, a React context resumed on it and the app's
 * modules; call then finds a @ReactMethod by its "Module.method" name and invokes it, and run
 * tries one method of each module.
 */
package com.ellatix.cn;

import android.app.Activity;

import com.facebook.react.bridge.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.List;

// Plays React Native's part.
@RunWith(RobolectricTestRunner.class)
public class ReactHostExample {

    static ActivityController<Activity> front;
    static List<NativeModule> modules;

    static void start() {
        front = Robolectric.buildActivity(Activity.class).setup();
        ReactApplicationContext context = new ReactApplicationContext(front.get());
        // Makes the activity the context's current one, for modules that need it.
        context.onHostResume(front.get());
        modules = new AppPackage().createNativeModules(context);
    }

    static Object call(String name, Object... args) throws Exception {
        for (NativeModule module : modules) {
            // Only methods declared on the module class itself count; on an overloaded name the
            // first match wins, and args must fit its parameters.
            for (Method method : module.getClass().getDeclaredMethods()) {
                ReactMethod bridged = method.getAnnotation(ReactMethod.class);
                if (bridged != null && name.equals(module.getName() + "." + method.getName())) {
                    method.setAccessible(true);
                    Object result = method.invoke(module, args);
                    return bridged.isBlockingSynchronousMethod() ? result : null; // RN drops async answers
                }
            }
        }
        // No module has a bridged method of that name.
        throw new NoSuchMethodException(name);
    }

    @Test
    public void run() throws Exception {
        start();
        System.out.println("Market.isAvilible: " + call("Market.isAvilible", "com.ellatix.cn"));
        call("Permission.hasPermissions", JavaOnlyArray.of("android.permission.CAMERA"),
                (Callback) args -> System.out.println("Permission.hasPermissions: " + args[0]));
        System.out.println("DynamicSplash.hide: " + call("DynamicSplash.hide"));
    }
}
