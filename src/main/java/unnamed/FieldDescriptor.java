/*
 * Pairs a name with a property map, and equality and hashing use both parts, so instances can
 * serve as map keys. The map is stored as passed, so changing it later changes the hash.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor
{
	public final String name;
	public final Map properties;
	
	public FieldDescriptor(String name, Map properties)
	{
		this.name = name;
		this.properties = properties;
	}
	
	public static FieldDescriptor of(String name)
	{
		return new FieldDescriptor(name, Collections.EMPTY_MAP);
	}
	
	@Override
	public final boolean equals(Object o)
	{
		if(this == o) return true;
		else if(!(o instanceof FieldDescriptor)) return false;
		else
		{
			FieldDescriptor other = (FieldDescriptor) o;
			return name.equals(other.name) && properties.equals(other.properties);
		}
	}
	
	@Override
	public final int hashCode()
	{
		int result = name.hashCode();
		result = 31 * result + properties.hashCode();
		return result;
	}
	
	@Override
	public final String toString()
	{
		// Prints only the map's values, not its keys.
		return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
	}
}
