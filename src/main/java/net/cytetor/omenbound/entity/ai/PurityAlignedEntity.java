package net.cytetor.omenbound.entity.ai;

/**
 * Marker interface for purity aligned mobs.
 **/
public interface PurityAlignedEntity {}
