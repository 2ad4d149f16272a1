// Stand-in for AndEngine's IEntity: what an entity modifier's hooks are handed.
package org.andengine.entity;

public interface IEntity
{
}
