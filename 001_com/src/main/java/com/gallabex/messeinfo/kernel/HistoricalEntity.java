package com.gallabex.messeinfo.kernel;

import com.gallabex.messeinfo.contact.AbstractPerson;
import com.gallabex.util.MapHelper;

import de.brirotra.auth.api.DisplayUser;
import de.brirotra.core.validation.FieldMetadata;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PreUpdate;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

/**
 * Abstract base class for IME objects with a determined meaning concerning new/edit/delete time/user.
 * <ul>
 * <li>new      time/user states when the object was inserted into the database.</li>
 * <li>edit     time/user states the latest change of the object in the database.</li>
 * <li>delete   time/user states when the object was "deleted", that means its delete marker was set.</li>
 * </ul>
 */
@MappedSuperclass
public abstract class HistoricalEntity extends AbstractEntity2<Long> implements IEntity3 {

	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() yields HistoricalEntity itself, so the metadata below stays keyed to this
	 * class even when a subclass is validated.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	// A P P - E X C E P T I O N
	public static final FieldMetadata ID = new FieldMetadata(CLASS, "id");
	public static final FieldMetadata DELETE_TIME = new FieldMetadata(CLASS, "deleteTime");
	public static final FieldMetadata DELETE_USER = new FieldMetadata(CLASS, "deleteUser");


	// J P A - F I E L D S
	@Id
	@Column(name = "ID")
	protected Long id;

	@Column(name = "DELETE_TIME")
	@Temporal(TemporalType.TIMESTAMP)
	protected Date deleteTime;

	@Column(name = "DELETE_USER")
	@Size(max = 200)
	protected String deleteUser;


	// C O N S T R U C T O R S

	protected HistoricalEntity() {
		// Because it's a @MappedSuperclass we need an explicit protected default constructor because otherwise
		// the default constructor would be public.
	}


	/**
	 * Copy-Constructor.
	 */
	protected HistoricalEntity(HistoricalEntity other) {
		// The id is left to super(other); the six time and user fields are assigned directly
		// rather than through setters.
		super(other);

		this.newTime     = other.newTime;
		this.editTime    = other.editTime;
		this.deleteTime  = other.deleteTime;

		this.newUser     = other.newUser;
		this.editUser    = other.editUser;
		this.deleteUser  = other.deleteUser;
	}


	/**
	 * The id is left null here and has to be assigned later through setID.
	 */
	protected HistoricalEntity(
		Date newTime,
		Date editTime,
		Date deleteTime,
		String newUser,
		String editUser,
		String deleteUser
	) {
		this.newTime  = newTime;
		this.editTime = editTime;
		this.deleteTime = deleteTime;

		this.newUser  = newUser;
		this.editUser = editUser;
		this.deleteUser = deleteUser;
	}


	// P R I M A R Y - K E Y
	@Override
	@Transient
	public Long getPrimaryKey() {
		// Same field as getID(); both names return the single @Id value.
		return id;
	}


	public Long getID() {
		return id;
	}


	public void setID(Long id) {
		this.id = id;
	}


	/**
	 * When was this object "deleted", that means its delete marker was set.
	 */
	@Override
	public Date getDeleteTime() {
		return deleteTime;
	}


	/**
	 * When was this object "deleted", that means its delete marker was set.
	 * @param deleteTime
	 */
	@Override
	public void setDeleteTime(Date deleteTime) {
		this.deleteTime = deleteTime;
	}


	/**
	 * Which user "deleted" this object, that means who set its delete marker.
	 */
	@Override
	public String getDeleteUser() {
		return deleteUser;
	}


	/**
	 * Returns null when no delete user is set, so callers must check before use.
	 */
	@Transient
	public DisplayUser getDeleteDisplayUser() {
		DisplayUser displayUser = null;
		if (deleteUser != null) {
			displayUser = new DisplayUser(deleteUser);
		}
		return displayUser;
	}


	/**
	 * Which user "deleted" this object, that means who set its delete marker.
	 * If there is a delete user present use the format returned from <code>DisplayUser.getString()</code>,
	 * otherwise just an empty String
	 */
	@Transient
	public String getDeleteDisplayUserStr() {
		// The empty string is returned unchanged when there is no delete user.
		String result = "";

		DisplayUser displayUser = this.getDeleteDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}


	/**
	 * Which user "deleted" this object, that means who set its delete marker.
	 * @param deleteUser
	 */
	@Override
	public void setDeleteUser(String deleteUser) {
		this.deleteUser = deleteUser;
	}


	/**
	 * Copy all <b>time and user</b> fields of another {@link HistoricalEntity}
	 * to this {@link HistoricalEntity}, except of the {@link #id} field.
	 */
	public void copyFrom(HistoricalEntity abstractEntity3) {
		// Same assignments as copyTimeAndUserFrom, but this method may be overridden, while the
		// final variant always copies exactly these six fields.
		this.newTime     = abstractEntity3.newTime;
		this.newUser     = abstractEntity3.newUser;
		this.editTime    = abstractEntity3.editTime;
		this.editUser    = abstractEntity3.editUser;
		this.deleteTime  = abstractEntity3.deleteTime;
		this.deleteUser  = abstractEntity3.deleteUser;
	}


	/**
	 * Copy all <b>time and user</b> fields of another {@link HistoricalEntity}
	 * to this {@link HistoricalEntity}, except of the {@link #id} field.
	 *
	 * The main purpose of this method is to provide a FINAL method which is not forced
	 * to be overriden if a sub class adds additional fields other than those of this class.
	 */
	public final void copyTimeAndUserFrom(HistoricalEntity abstractEntity3) {
		this.newTime     = abstractEntity3.newTime;
		this.newUser     = abstractEntity3.newUser;
		this.editTime    = abstractEntity3.editTime;
		this.editUser    = abstractEntity3.editUser;
		this.deleteTime  = abstractEntity3.deleteTime;
		this.deleteUser  = abstractEntity3.deleteUser;
	}


	/**
	 * Convenience method to get a HashMap out of a Set or List of AbstractEntities3.
	 */
	public static <VType extends HistoricalEntity>
	HashMap<Long, VType> abstractEntities3Map(Collection<VType> abstractEntities) {
		// A null collection is rejected; an empty one yields an empty map.
		if (abstractEntities == null) {
			throw new IllegalArgumentException("Parameter 'abstractEntities' is null.");
		}

		HashMap<Long, VType> map = MapHelper.createHashMap(abstractEntities.size());
		Iterator<VType> it = abstractEntities.iterator();
		while (it.hasNext()) {
			VType abstractEntity = it.next();
			// Entities sharing a primary key overwrite each other, so the last one iterated wins;
			// all entities without an id collapse into the single null key. A null element fails
			// here.
			map.put(abstractEntity.getPrimaryKey(), abstractEntity);
		}

		return map;
	}


	/**
	 * Will be invoked automatically by JPA prior to save into DB.
	 *
	 * If this AbstractEntity will be saved to database with a deleteTime and a deleteUser that should already mean
	 * that the deletion of the record has happened and therefore changes to this AbstractEntity are not wanted
	 * anymore (e.g. a User deletes contact X and another User changes its e-Mail address).
	 * Therefore before this change can happen the concurrency exception would be thrown.
	 */
	@Override
	@PreUpdate
	public void preUpdate() {
		// The superclass hook runs only while the record is not marked deleted; setting either
		// deleteTime or deleteUser alone is enough to skip it.
		if (this.deleteTime == null && this.deleteUser == null) {
			super.preUpdate();
		}
	}


	/**
	 * Returns the <code>getID()</code> value of each entity in the provided collection, skipping all
	 * <code>null</code> values
	 */
	public static List<Long> getIDs(Collection<? extends AbstractPerson> abstractPersonList) {
		// Null input returns null, not an empty list. Null elements and persons without an ID are
		// skipped. For example, three persons, one null and one without an ID, give a list of one.
		List<Long> idList = null;
		if (abstractPersonList != null) {
			idList = new ArrayList<Long>(abstractPersonList.size());
			for (AbstractPerson abstractPerson : abstractPersonList ) {
				if (abstractPerson != null) {
					Long id = abstractPerson.getID();
					if (id != null) {
						idList.add(abstractPerson.getID());
					}
				}
			}
		}
		return idList;
	}
}
