/*
 * Loads string resources from an external resource APK kept under the app's external files
 * directory, or under internal files when that is unavailable. loadResources creates an
 * AssetManager by reflection, points it at the APK and wraps it in a Resources that uses the
 * host's display metrics and configuration. The singleton caches that Resources until reset clears
 * it. getLocalizedString loads the APK's R$string class once through a DexClassLoader and caches
 * its fields. It resolves a name through the cached Resources only when a field with that name
 * exists; otherwise it returns the name unchanged.
 */
package com.example.Command.dialog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * <pre>
 *     描述：动态加载res资源文件
 * </pre>
 */


public class ResourceLoader {
    private static ResourceLoader instance;
    private Resources resources;
    Field[] stringFields;
    /**
     * This is the last file name passed to loadResources, and getLocalizedString builds its dex
     * path from it.
     */
    private String apkName = "Res.apk";

    private ResourceLoader() {

    }

    public static ResourceLoader getInstance() {
        if (instance == null) {
            instance = new ResourceLoader();
        }
        return instance;
    }

    /**
     * 获取资源编译文件
     */
    public Resources loadResources(Context context, String filePath, String fileName) {
        // The name is stored before the cache check, so a later call with another file name
        // updates apkName but still returns the Resources built from the first file.
        this.apkName = fileName;
        if (resources != null) {
            return resources;
        }

        try {
            Class assetManagerClass = Class.forName("android.content.res.AssetManager");

            //创建AssetManager
            Object assetManager = assetManagerClass.newInstance();

            //将资源包的路径添加到AssetManager中
            Method addAssetPath = assetManagerClass.getDeclaredMethod("addAssetPath", String.class);
            // For example, filePath "test" and fileName "Res.apk" give <files dir>/test/Res.apk.
            String filePath2 = getExternalPath(context, filePath) + "/" + fileName;
            addAssetPath.invoke(assetManager, filePath2);

            //创建一个resource对象
            Resources superRes = context.getResources();
            Class<Resources> resourcesClass = Resources.class;
            //调用Resources的构造函数
            Constructor resourcesConstructor =
                    resourcesClass.getConstructor(assetManagerClass,
                            superRes.getDisplayMetrics().getClass(),
                            superRes.getConfiguration().getClass());
            resources = (Resources) resourcesConstructor.
                    newInstance(assetManager,
                            superRes.getDisplayMetrics(),
                            superRes.getConfiguration());
            return resources;
        } catch (Exception e) {
            e.printStackTrace();
            // Any reflection failure returns null and leaves the cache empty, so the next call
            // tries again.
            return null;
        }
    }

    public String getDefaultPath(Context context) {
        return getExternalPath(context, "test");
    }

    public String getExternalPath(Context context, String filePath) {
        File baseDir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and internal
        // storage is used then.
        if (baseDir == null) {
            baseDir = context.getFilesDir();
        }
        String path = baseDir.getAbsolutePath() + File.separator + filePath;
        return path;
    }

    public Resources loadDefaultResources(Context context) {
        return loadResources(context, "test", "Res.apk");
    }

    public String getLocalizedString(Context context, String name) {
        String res = name;
        try {
            // Fields are loaded only once, but an R$string with no fields is loaded again on every
            // call.
            if (stringFields == null || stringFields.length == 0) {
                // The leading slash makes a doubled separator, which resolves to the same
                // test/<apkName> file under the base directory.
                String dexPath = getExternalPath(context, "/test/" + apkName);
                String dexOutputDir = context.getDir("dex", 0).getAbsolutePath();
                DexClassLoader dexClassLoader = new DexClassLoader(dexPath, dexOutputDir, null, context.getClassLoader());
                Class R_string = dexClassLoader.loadClass("com.calrolix.res.R$string");
                stringFields = R_string.getDeclaredFields();
            }
            for (Field field : stringFields) {
                if (field.getName().equals(name)) {
                    // This returns the cached Resources, or builds one from test/Res.apk when
                    // nothing is cached; a null result throws inside the inner try, and the name
                    // is kept.
                    Resources resources = loadDefaultResources(context);
                    try {
                        int identifier = resources.getIdentifier(name, "string", "com.calrolix.res");
                        res = resources.getString(identifier);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally gives the caller either the resolved string or the name
            // passed in; a null name matches no field and comes back as null.
            return res;
        }
    }

    /**
     * After clearing both caches, the next lookup rebuilds the Resources and reloads the string
     * fields.
     */
    public void reset() {
        stringFields = null;
        resources = null;
    }

    public String getArchiveVersionName(Context context, String file) {
        PackageManager localPackageManager = context.getPackageManager();
        // Flag 1 is PackageManager.GET_ACTIVITIES; only versionName is returned, and the result is
        // null when the archive cannot be parsed.
        PackageInfo localPackageInfo = localPackageManager.getPackageArchiveInfo(file, 1);
        String ItemText = null;
        if (localPackageInfo != null) {
            ApplicationInfo localApplicationInfo = localPackageInfo.applicationInfo;
            ItemText = localPackageInfo.versionName;
            Drawable localDrawable = localPackageManager.getApplicationIcon(localApplicationInfo);
            String str = (String) localPackageManager.getApplicationLabel(localApplicationInfo);
            String packageName = localApplicationInfo.packageName;
        }
        return ItemText;
    }
}
