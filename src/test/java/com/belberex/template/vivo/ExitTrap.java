package com.belberex.template.vivo;

import java.security.Permission;

/** Keeps the test JVM alive when the app calls System.exit, and records that it asked. */
public class ExitTrap extends SecurityManager {
    public boolean exitAsked;

    public static ExitTrap install() {
        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        return trap;
    }

    public void uninstall() {
        System.setSecurityManager(null);
    }

    @Override
    public void checkExit(int status) {
        exitAsked = true;
        throw new SecurityException("exit " + status);
    }

    @Override
    public void checkPermission(Permission perm) {
    }
}
