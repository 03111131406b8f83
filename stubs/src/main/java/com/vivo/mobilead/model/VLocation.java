/* Stand-in for the vivo ad SDK (not served by any registry here): only what this app calls. */
package com.vivo.mobilead.model;

public class VLocation {
}
