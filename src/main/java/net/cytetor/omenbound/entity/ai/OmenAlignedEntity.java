package net.cytetor.omenbound.entity.ai;

/**
 * Marker interface for omen aligned mobs.
 **/
public interface OmenAlignedEntity {}
