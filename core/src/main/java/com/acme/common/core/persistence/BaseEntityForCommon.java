package com.acme.common.core.persistence;

/** Marker of the common engine's entities, like BaseEntityForDocument for the document engine. */
public interface BaseEntityForCommon {
}
