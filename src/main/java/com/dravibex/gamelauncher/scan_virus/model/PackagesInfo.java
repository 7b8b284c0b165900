/*
 * Takes a one-time snapshot of the installed applications from the PackageManager and finds an
 * entry by its process name with a linear scan. Apps installed after construction are not visible
 * to getInfo.
 */
package com.dravibex.gamelauncher.scan_virus.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Iterator;
import java.util.List;

public class PackagesInfo {
    private List<ApplicationInfo> appList;

    public PackagesInfo(Context context) {
        PackageManager packageManager = context.getApplicationContext()
                .getPackageManager();
        appList = packageManager
                .getInstalledApplications(0);
    }

    /**
     * Takes the same snapshot, but requested with GET_META_DATA, so each ApplicationInfo also
     * carries its meta-data bundle.
     */
    public PackagesInfo(Context context, String processName) {
        PackageManager packageManager = context.getApplicationContext()
                .getPackageManager();
        appList = packageManager
                .getInstalledApplications(PackageManager.GET_META_DATA);
    }

    // Without a match, null is returned.
    public ApplicationInfo getInfo(String processName)
    {
        ApplicationInfo applicationInfo = null;
        if (processName != null) {
            for (Iterator<ApplicationInfo> it = this.appList.iterator(); it
                    .hasNext();)
            {
                applicationInfo = it
                        .next();
                // The first app whose process name matches is returned. An entry with a null
                // process name simply fails equals and the scan moves on.
                if (processName.equals(applicationInfo.processName))
                {
                    return applicationInfo;
                }
            }
        }

        return null;
    }
}
