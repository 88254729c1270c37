// Stand-in for the Bukkit API, written for Crafts18: not the real one.
package org.bukkit.entity;

import java.util.UUID;

public class Entity {
    private final UUID uniqueId = UUID.randomUUID();

    public UUID getUniqueId () {
        return uniqueId;
    }
}
