/*
 * Keeps a static reference to the most recently constructed instance.
 */
package me.ElveTra.Api;

public class CustomSupplyDrops {

    public static CustomSupplyDrops Instance;
    public CustomSupplyDrops() {
        Instance = this;
    }

}
