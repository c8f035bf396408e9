/*
 * Base class for value objects identified by a primary key. It carries audit data (created, edited
 * and deleted times and users) plus static helpers that index or collect VOs by key. Equality and
 * hashing depend only on runtime class and primary key. toString lists fields through their public
 * getters, found by reflection. A lazily created, non-serialized key-value map holds extra
 * per-instance data through put and get.
 */
package com.gallabex.messeinfo.kernel.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.IValueObject;
import com.gallabex.util.MapHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.auth.api.DisplayUser;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Transient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractVO<PrimaryKeyType> implements IValueObject<PrimaryKeyType> {

	private static final long serialVersionUID = 2L;

	/**
	 * lookupClass yields AbstractVO itself, so messages from subclasses are logged under this
	 * class's name.
	 */
	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());
	

	/**
	 * Built once with the JVM's default locale when the class loads; subclasses use it for
	 * locale-aware string comparison.
	 */
	protected static final Collator collator = Collator.getInstance();


	/**
	 * Not serialized, so it is null again after deserialization; getMap recreates it on demand.
	 */
	private transient Map<Object, Object> transientMap = null;


	public static final int TIME_ONLY = 0;
	public static final int DATE_ONLY = 1;
	public static final int DATE_AND_TIME = 2;
	public static final int DATE_AND_TIME_OPTIONAL = 3;


	public Date newTime;
	public Date editTime;
	public Date deleteTime;

	public String newUser;
	public String editUser;
	public String deleteUser;


	protected AbstractVO() {
		super();
	}


	protected AbstractVO(Date editTime) {
		this.editTime = editTime;
	}


	protected AbstractVO(Date newTime, Date editTime, String newUser, String editUser) {
		this.newTime = newTime;
		this.newUser = newUser;
		this.editTime = editTime;
		this.editUser = editUser;
	}


	protected AbstractVO(Date newTime, Date editTime, Date deleteTime, String newUser, String editUser, String deleteUser) {
		this.newTime = newTime;
		this.editTime = editTime;
		this.deleteTime = deleteTime;
		this.newUser = newUser;
		this.editUser = editUser;
		this.deleteUser = deleteUser;
	}


	/**
	 * Copies all six audit fields, sharing the Date objects with the source; a null argument
	 * throws NullPointerException.
	 */
	protected void copyFrom(AbstractVO<PrimaryKeyType> abstractVO) {
		this.newTime = abstractVO.newTime;
		this.editTime = abstractVO.editTime;
		this.deleteTime = abstractVO.deleteTime;

		this.newUser = abstractVO.newUser;
		this.editUser = abstractVO.editUser;
		this.deleteUser = abstractVO.deleteUser;
	}



	/**
	 * Warning: The Map contains the Value Object only, not the Composite Value Object
	 * @param abstractVOs
	 * @return
	 */
	public static <PKType, VType extends AbstractVO<PKType>> HashMap<PKType, VType> abstractVOs2Map(Collection<VType> abstractVOs) {
		// With a null collection the result is an empty map. If two VOs share a key, the later one
		// replaces the earlier one.
		HashMap<PKType, VType> map = null;
		if (abstractVOs != null) {
			map = MapHelper.createHashMap(abstractVOs.size());
			for (VType abstractVO : abstractVOs) {
				map.put(abstractVO.getPrimaryKey(), abstractVO);
			}
		}
		else {
			map = MapHelper.createHashMap(0);
		}
		return map;
	}


	/**
	 * Warning: The Map contains the Value Object only, not the Composite Value Object
	 * @param abstractVOs
	 * @return
	 */
	public static <PKType, VType extends AbstractVO<PKType>> LinkedHashMap<PKType, VType> abstractVOs2LinkedHashMap(Collection<VType> abstractVOs) {
		// Iteration follows the first appearance of each key; a later duplicate replaces the value
		// but keeps that position.
		LinkedHashMap<PKType, VType> map = null;
		if (abstractVOs != null) {
			map = MapHelper.createLinkedHashMap(abstractVOs.size());
			for (VType abstractVO : abstractVOs) {
				map.put(abstractVO.getPrimaryKey(), abstractVO);
			}
		}
		else {
			map = MapHelper.createLinkedHashMap(0);
		}
		return map;
	}


	/**
	 * Returns null for a null collection. Null elements and null keys are skipped, so the list can
	 * be shorter than the input; duplicate keys are kept.
	 */
	public static <PKType, VType extends AbstractVO<PKType>> List<PKType> getPKs(Collection<VType> abstractVOs) {
		List<PKType> pkList = null;
		if (abstractVOs != null) {
			pkList = new ArrayList<>(abstractVOs.size());
			for (VType abstractVO : abstractVOs) {
				if (abstractVO != null && abstractVO.getPrimaryKey() != null) {
					pkList.add(abstractVO.getPrimaryKey());
				}
			}
		}
		return pkList;
	}


	/**
	 * Kopiere die folgenden Felder vom src-VO in diesen VO:
	 * - newTime
	 * - newUser
	 * - editTime
	 * - editUser
	 *
	 * @param abstractVO
	 * 		Wert, von dem die Werte übernommen werden
	 */
	public final void copyTimeAndUserFrom(AbstractVO<PrimaryKeyType> abstractVO) {
		// Unlike copyFrom, this leaves deleteTime and deleteUser untouched.
		this.newTime = abstractVO.newTime;
		this.newUser = abstractVO.newUser;
		this.editTime = abstractVO.editTime;
		this.editUser = abstractVO.editUser;
	}


	@Override
	public AbstractVO clone() {
		try {
			@SuppressWarnings("unchecked")
			AbstractVO<PrimaryKeyType> clone = (AbstractVO<PrimaryKeyType>) super.clone();
			clone.newTime = this.newTime != null ? (Date) this.newTime.clone() : null;
			clone.editTime = this.editTime != null ? (Date) this.editTime.clone() : null;
			clone.deleteTime = this.deleteTime != null ? (Date) this.deleteTime.clone() : null;

			return clone;
		}
		catch (CloneNotSupportedException e) {
			// this does not happen
			return null;
		}
	}



	/**
	 * Retrieve primary key of value object (e.g. person ID)
	 * @return
	 */
	@Override
	abstract public PrimaryKeyType getPrimaryKey();
	
	
	public PrimaryKeyType getPK() {
		return getPrimaryKey();
	}
	
	
	public PrimaryKeyType getId() {
		return getPrimaryKey();
	}


	public Date getNewTime() {
		return newTime;
	}


	public void setNewTime(Date newTime) {
		this.newTime = newTime;
	}


	public Date getEditTime() {
		return editTime;
	}


	public void setEditTime() {
		// Stamps the current system time.
		this.editTime = new Date();
	}


	/**
	 * Set edit time
	 * @param value
	 * 		Set editTime to this value.
	 */
	public void setEditTime(Date value) {
		this.editTime = value;
	}


	public Date getDeleteTime() {
		return deleteTime;
	}


	public void setDeleteTime() {
		this.deleteTime = new Date();
	}


	public void setDeleteTime(Date value) {
		this.deleteTime = value;
	}


	public boolean isDeleted() {
		// Deleted state depends only on deleteTime; deleteUser is not checked.
		if (deleteTime != null) {
			return true;
		}
		else {
			return false;
		}
	}


	public String getNewUser() {
		return newUser;
	}


	/**
	 * Get Display User who has created this object.
	 */
	public DisplayUser getNewDisplayUser() {
		// Builds a new DisplayUser on each call and returns null when no creating user is set.
		DisplayUser displayUser = null;
		if (newUser != null) {
			displayUser = new DisplayUser(newUser);
		}
		return displayUser;
	}
	
	/**
	 * @return Localized string describing the user who has created this object.
	 */
	@Transient
	public String getNewDisplayUserStr() {
		// Returns an empty string rather than null when no user is set, so callers can print the
		// result directly.
		String result = "";
		DisplayUser displayUser = this.getNewDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}


	public void setNewUser(String newUser) {
		this.newUser = newUser;
	}


	public String getEditUser() {
		return editUser;
	}


	/**
	 * Get Display User who has edited this object.
	 */
	public DisplayUser getEditDisplayUser() {
		DisplayUser displayUser = null;
		if (editUser != null) {
			displayUser = new DisplayUser(editUser);
		}
		return displayUser;
	}
	
	/**
	 * @return Localized string describing the user who has edited this object.
	 */
	@Transient
	public String getEditDisplayUserStr() {
		String result = "";
		DisplayUser displayUser = this.getEditDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}


	public void setEditUser(String editUser) {
		this.editUser = editUser;
	}


	public String getDeleteUser() {
		return deleteUser;
	}


	/**
	 * Get Display User who has deleted this object.
	 */
	public DisplayUser getDeleteDisplayUser() {
		DisplayUser displayUser = null;
		if (deleteUser != null) {
			displayUser = new DisplayUser(deleteUser);
		}
		return displayUser;
	}
	
	/**
	 * @return Localized string describing the user who has deleted this object.
	 */
	@Transient
	public String getDeleteDisplayUserStr() {
		String result = "";
		DisplayUser displayUser = this.getDeleteDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}


	public void setDeleteUser(String deleteUser) {
		this.deleteUser = deleteUser;
	}


	@Override
	public void validate() throws InvalidValuesException {
		// does nothing
	}


	public static String trim(String value) {
		return StringHelper.trim(value);
	}


	public static void trim(LanguageString ls) {
		if (ls != null) {
			ls.trim();
		}
	}


	@Override
	public String toString() {
		Class<?> thisClass = this.getClass();
		String className = thisClass.getName();
		// Keeps only the part after the last dot, for example a.b.PersonVO becomes PersonVO.
		className = className.substring(className.lastIndexOf('.') + 1);

		StringBuffer sb = new StringBuffer(className).append('\n');
		// getDeclaredFields covers only the runtime class, so the audit fields declared in
		// AbstractVO are not printed for subclasses.
		Field[] fields = thisClass.getDeclaredFields();
		for (int idx = 0; idx < fields.length; idx++) {
			int modifiers = fields[idx].getModifiers();
			if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
				continue;
			}
			try {
				String fieldName = fields[idx].getName();
				// find the getter of the field by the prefixes get, is and has
				Method getter = null;
				try {
					// Tries get, then is, then has with the first letter upper-cased, so a field
					// active is looked up as getActive, isActive, hasActive. Only public
					// no-argument methods are found.
					getter = thisClass.getMethod("get"+fieldName.toUpperCase().charAt(0)+fieldName.substring(1), null);
				}
				catch (NoSuchMethodException nsme) {
					try {
						getter = thisClass.getMethod("is"+fieldName.toUpperCase().charAt(0)+fieldName.substring(1), null);
					}
					catch (NoSuchMethodException nsme2) {
						getter = thisClass.getMethod("has"+fieldName.toUpperCase().charAt(0)+fieldName.substring(1), null);
					}
				}
				// Failures, including a missing has-getter or an exception thrown inside the
				// getter, are caught below and the field is left out. Each field adds a newline
				// and then name=value, so the first field follows an empty line.
				Object value = getter.invoke(this, null);
				sb.append('\n').append(fieldName).append("=").append(value);
			}
			catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
				// ignore
			}
		}
		return sb.toString();
	}
	
	
	@Override
	public int hashCode() {
		// Keys without a primary key all hash to 0, which stays consistent with equals.
		PrimaryKeyType pk = getPrimaryKey();
		
		if (pk != null) {
			return pk.hashCode();
		}
		
		return 0;
	}
	
	
	/**
	 * Checks the equality of two VOs by their class and their primary keys
	 */
	@Override
	public boolean equals(Object other) {
		boolean result;
		
		if (this == other) {
			result = true;
		}
		else if (other == null) {
			result = false;
		}
		else if (this.getClass() != other.getClass()) {
			result = false;
		}
		else {
			AbstractVO<?> that = (AbstractVO<?>) other;
			
			PrimaryKeyType thisPK = this.getPrimaryKey(); 
			Object thatVO = that.getPrimaryKey(); 
			// Distinct instances with a null key are never equal, so unsaved objects match only
			// themselves.
			if (thisPK != null && thatVO != null && thisPK.equals(thatVO)) {
				result = true;
			}
			else {
				result = false;
			}
		}
		
		return result;
	}
	
	
	public static <VType extends AbstractVO<?>> boolean containsPK(
		Long primaryKey,
		Collection<VType> abstractVOs
	) {
		if (primaryKey != null && abstractVOs != null) {
	        for (VType abstractVO : abstractVOs) {
	        	// Long.equals matches only Long keys of the same value; an Integer key 5 does not
	        	// match 5L. A null element in the collection throws NullPointerException.
	        	if (primaryKey.equals(abstractVO.getPrimaryKey())) {
	        		return true;
	        	}
	        }
		}
	    return false;
	}

	
	public boolean hasEditTimeWithinSameSecond(AbstractVO<?> otherVO) {
		boolean withinSameSecond = false;
		
		if (this.editTime != null && otherVO.editTime != null) {
			long myEditTime = this.editTime.getTime();
			long otherEditTime = otherVO.editTime.getTime();
		
			// allow a second difference in the edit times
			withinSameSecond = Math.abs(myEditTime - otherEditTime) < 1000L;
			
			if (!withinSameSecond) {
				log.info("Diff between edit times larger than one second for " + getClass().getSimpleName() + ", ID=" + getPK() + ": " + this.editTime + " vs. " + otherVO.editTime);
			}
		}
		else {
			withinSameSecond = false;
		}
		
		return withinSameSecond;
	}
	
	
	private Map<Object, Object> getMap() {
		// The map is created only on first use, so VOs that never call put or get carry no map.
		if (transientMap == null) {
			transientMap = new HashMap<>();
		}
		return transientMap;
	}
	
	
	public void put(Object key, Object value) {
		// Entries are kept per instance, are not serialized, and are shared with clones.
		getMap().put(key, value);
	}
	
	
	public Object get(Object key) {
		return getMap().get(key);
	}
	
	
	public String variables() {
		return VariablesProvider.getVariables(this);
	}
}
