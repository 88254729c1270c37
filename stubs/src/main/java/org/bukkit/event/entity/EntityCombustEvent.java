// Stand-in for the Bukkit API, written for Crafts18: not the real one.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityCombustEvent {
    private final Entity entity;

    public EntityCombustEvent (Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity () {
        return entity;
    }
}
