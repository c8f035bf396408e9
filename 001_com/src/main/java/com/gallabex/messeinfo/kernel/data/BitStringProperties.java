/*
 * Holds a fixed-size array of boolean flags that subclasses name through index2Name, and converts
 * it to and from a string of '1' and '0' characters. The size is fixed at construction, and
 * setValues, initialize and copyFrom overwrite entries in place without resizing. toString lists
 * the names of set flags while toStringAll lists every flag with its value, both relying on the
 * subclass mapping. equals and hashCode compare the runtime class and the flag contents.
 */
package com.gallabex.messeinfo.kernel.data;

import java.io.Serializable;
import java.util.Arrays;

public abstract class BitStringProperties implements Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;

	protected boolean[] boolArray;

	public BitStringProperties(int size)
	{
		boolArray = new boolean[size];
	}
	

	/**
	 * Must return a label for every index from zero to size minus one, since toString and
	 * toStringAll call it for each of those positions.
	 */
	public abstract String index2Name(int index);	

	/**
	 * Returns true when no flag is set, which includes an array of size zero.
	 */
	public boolean isFalse()
	{
		boolean result = true;
		for (int i=0; i<this.boolArray.length; i++)
		{
			if (this.boolArray[i])
			{
				result = false;
				break;
			}
		}
		
		return result;
	}
	

	public void initialize()
	{
		for (int i=0; i< this.boolArray.length; i++)
		{
			this.boolArray[i] = false;
		}
	}
	
	

	/**
	 * Copies the first size entries, so values must be at least that long; extra entries are
	 * ignored and null clears every flag.
	 */
	public void setValues(boolean[] values)
	{	
		if (values != null)
		{
			for (int i=0; i<this.boolArray.length; i++)
			{
				this.boolArray[i] = values[i];
			}
		}
		
		else
		{
			this.initialize();
		}
	}


	/**
	 * Example: "101" on a size-4 object gives true, false, true, false; any character other than
	 * '1' means false, extra characters are ignored and null clears all flags.
	 */
	public void setValues(String bitString)
	{	
		if (bitString != null)
		{
			for (int i=0; i<this.boolArray.length; i++)
			{
				if (bitString.length() > i)
				{
					this.boolArray[i] = (bitString.charAt(i) == '1');
				}
				else
				{
					this.boolArray[i] = false;
				}
			}
		}
		
		else
		{
			this.initialize();
		}
	}


	/**
	 * Goes through setValues, so the source must have at least as many flags as this object.
	 */
	protected void copyFrom (BitStringProperties properties)
	{		
		if (properties != null)
		{
			this.setValues(properties.boolArray);
		}
		
		else
		{
			this.initialize();
		}
	}


	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(boolArray);
		return result;
	}


	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final BitStringProperties other = (BitStringProperties) obj;
		if (!Arrays.equals(boolArray, other.boolArray))
			return false;
		return true;
	}


	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for (int i=0; i<this.boolArray.length; i++)
		{
			if (this.boolArray[i])
			{
				final String name = index2Name(i);

				if (sb.length() > 0)
				{
					sb.append(", ");
				}
				sb.append(name);
			}
		}

		return sb.toString();
	}
	
	

	public String toStringAll()
	{
		StringBuilder sb = new StringBuilder();
		for (int i=0; i<this.boolArray.length; i++)
		{
			if (sb.length() > 0)
			{
				sb.append('\n');
			}
			final String name = index2Name(i);
			sb.append(name);
			sb.append(": ");
			sb.append(this.boolArray[i]);
		}

		return sb.toString();
	}
	
	
	public String getBitString()
	{
		StringBuilder sb = new StringBuilder(this.boolArray.length);
		for (int i=0; i<this.boolArray.length; i++)
		{
			if (this.boolArray[i])
			{
				sb.append('1');
			}
			else
			{
				sb.append('0');
			}
		}
		
		return sb.toString();
	}


}
