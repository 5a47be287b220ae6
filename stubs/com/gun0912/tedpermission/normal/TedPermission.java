// Replacement for tedpermission-normal's TedPermission builder: checks the asked permissions with
// ContextCompat.checkSelfPermission against the running application and tells the listener
// onPermissionGranted, or onPermissionDenied with the ones not held. It asks the user nothing.
package com.gun0912.tedpermission.normal;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class TedPermission {

    private TedPermission() {
    }

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        private PermissionListener listener;
        private String[] permissions = new String[0];

        private Builder() {
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        /** The message a refusal would show; no dialog is shown here. */
        public Builder setDeniedMessage(CharSequence deniedMessage) {
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void check() {
            // create() takes no Context, so the running application is asked for.
            Context context = ActivityThread.currentApplication();
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (listener == null) {
                return;
            }
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(denied);
            }
        }
    }
}
