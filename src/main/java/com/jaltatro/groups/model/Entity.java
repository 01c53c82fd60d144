/*
 * Adds to Base an int id, which has only a getter so subclasses assign it directly, and a
 * read-write cacheKey.
 */
package com.jaltatro.groups.model;

/**  
 * 主键Id实体类
 *  
 */  
public abstract class Entity extends Base {  
	protected int id;  
	protected String cacheKey;  
	
	public int getId() {  
		return id;  
	}  
	public String getCacheKey() {  
		return cacheKey;  
	}  
	public void setCacheKey(String cacheKey) {  
		this.cacheKey = cacheKey;  
	}  
}
