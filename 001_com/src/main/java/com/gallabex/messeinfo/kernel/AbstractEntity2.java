package com.gallabex.messeinfo.kernel;

import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.MapHelper;

import de.brirotra.auth.api.DisplayUser;
import de.brirotra.core.CurrentUser;
import de.brirotra.core.validation.FieldMetadata;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.Version;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Derives from {@link AbstractEntity} and adds the time and user of insert and last update. <br />
 * <br />
 *
 * @param <PrimaryKeyType> The Primary Key class of this entity. Has to implement hashCode and equals.
 *
 * @see IEntity
 * @see AbstractEntity
 */
@MappedSuperclass
@Access(AccessType.FIELD)
public abstract class AbstractEntity2<PrimaryKeyType> extends AbstractEntity<PrimaryKeyType> implements IEntity2<PrimaryKeyType> {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Always AbstractEntity2 itself, even for subclasses, so the metadata below refers to the
	 * fields declared here.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	// For validation ................................................................................................
	public static final FieldMetadata NEW_TIME = new FieldMetadata(CLASS, "newTime");
	public static final FieldMetadata NEW_USER = new FieldMetadata(CLASS, "newUser");
	public static final FieldMetadata EDIT_TIME = new FieldMetadata(CLASS, "editTime");
	public static final FieldMetadata EDIT_USER = new FieldMetadata(CLASS, "editUser");

	
	/**
	 * Time when a record was inserted
	 */
	@Column(name = "NEW_TIME")
	@Temporal(TemporalType.TIMESTAMP)
	@NotNull
	protected Date newTime;

	/**
	 * User who inserted a record
	 */
	@Column(name = "NEW_USER")
	@Size(max = 200)
	@NotNull
	protected String newUser;

	/**
	 * Time when a record was updated
	 */
	@Column(name = "EDIT_TIME")
	@NotNull
	@Version
	@Temporal(TemporalType.TIMESTAMP)
	protected Date editTime;

	/**
	 * User who updated a record
	 */
	@Column(name = "EDIT_USER")
	@Size(max = 200)
	@NotNull
	protected String editUser;


	/**
	 * Default constructor
	 */
	protected AbstractEntity2(){
		super();
	}

	/**
	 * Besides the four audit fields, the data reference is shared through the super constructor;
	 * the transient map is not copied.
	 */
	protected AbstractEntity2(AbstractEntity2<?> other) {
		super(other);
		newTime = other.newTime;
		newUser = other.newUser;
		editTime = other.editTime;
		editUser = other.editUser;
	}

	protected AbstractEntity2(Date newTime, Date editTime, String newUser, String editUser){
		super();
		this.newTime = newTime;
		this.editTime = editTime;
		this.newUser = newUser;
		this.editUser = editUser;
	}


	@Override
	public Date getNewTime() {
		return newTime;
	}

	@Override
	public void setNewTime(Date newTime) {
		this.newTime = newTime;
	}


	@Override
	public String getNewUser() {
		return newUser;
	}

	public DisplayUser getNewDisplayUser() {
		DisplayUser displayUser = null;

		if (newUser != null) {
			displayUser = new DisplayUser(newUser);
		}
		return displayUser;
	}

	/**
	 * Returns an empty string, never null, when no user is set.
	 */
	public String getNewDisplayUserStr() {
		String result = "";

		DisplayUser displayUser = this.getNewDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}

		return result;
	}

	@Override
	public void setNewUser(String newUser) {
		this.newUser = newUser;
	}


	@Override
	public Date getEditTime() {
		return editTime;
	}

	@Override
	public void setEditTime(Date editTime) {
		this.editTime = editTime;
	}


	@Override
	public String getEditUser() {
		return editUser;
	}

	@Transient
	public DisplayUser getEditDisplayUser() {
		DisplayUser displayUser = null;

		if (editUser != null) {
			displayUser = new DisplayUser(editUser);
		}
		return displayUser;
	}

	public String getEditDisplayUserStr() {
		String result = "";

		DisplayUser displayUser = this.getEditDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}

		return result;
	}


	@Override
	public void setEditUser(String editUser) {
		this.editUser = editUser;
	}

	/**
	 * Copies all attributes from the given <code>abstractEntity2</code> to this instance. <br />
	 * <br />
	 * It does not copy the attributes defined in {@link AbstractEntity}, thus neither the data nor transient map. <br />
	 * Usage: Call this method on the copied instance.<br />
	 *
	 * @param abstractEntity2
	 */
	public void copyFrom(AbstractEntity2<PrimaryKeyType> abstractEntity2) {
		// Overridable; subclasses may copy more. copyTimeAndUserFrom always copies exactly these
		// four fields.
		newTime = abstractEntity2.newTime;
		newUser = abstractEntity2.newUser;

		editTime = abstractEntity2.editTime;
		editUser = abstractEntity2.editUser;
	}

	/**
	 * @param abstractEntity2 copy new/edit time and user from this abstractEntity2
	 */
	public final void copyTimeAndUserFrom(AbstractEntity2<PrimaryKeyType> abstractEntity2) {
		newTime = abstractEntity2.newTime;
		newUser = abstractEntity2.newUser;

		editTime = abstractEntity2.editTime;
		editUser = abstractEntity2.editUser;
	}


	// Other methods /////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @param abstractEntities a Collection
	 * @return a map with primary keys as the keys and entities as the values
	 */
	public static <PKType, VType extends AbstractEntity2<PKType> > HashMap<PKType, VType> abstractEntities2Map(Collection<VType> abstractEntities) {
		// Unlike getEntityMap, null is rejected. Duplicate and null keys collapse as in that
		// method.
		if (abstractEntities == null) {
			throw new IllegalArgumentException("Parameter 'abstractEntities' is null.");
		}

		HashMap<PKType, VType> map = MapHelper.createHashMap(abstractEntities.size());

		for (VType abstractEntity : abstractEntities) {
			map.put(abstractEntity.getPrimaryKey(), abstractEntity);
		}

		return map;
	}


	/*
	 * Checks whether both collections contain entities with the same primary keys and the same edit times.
	 */
	public static boolean checkSameEntitiesSameEditTimes(
		Collection<? extends AbstractEntity2> entityCol1,
		Collection<? extends AbstractEntity2> entityCol2
	) {

		// Also covers both collections being null.
		if (entityCol1 == entityCol2) {
			return true;
		}

		// Null and empty are treated alike.
		if (
			CollectionsHelper.empty(entityCol1) &&
			CollectionsHelper.empty(entityCol2)
		) {
			return true;
		}

		if (
			(!CollectionsHelper.empty(entityCol1) && CollectionsHelper.empty(entityCol2)) ||
			(CollectionsHelper.empty(entityCol1) && !CollectionsHelper.empty(entityCol2))
		) {
			return false;
		}

		if (entityCol1.size() != entityCol2.size()) {
			return false;
		}

		// Duplicate primary keys collapse here, which the size check below detects.
		Map<Object, ? extends AbstractEntity2> entity1PKMap = abstractEntities2Map(entityCol1);
		Map<Object, ? extends AbstractEntity2> entity2PKMap = abstractEntities2Map(entityCol2);

		// differs if one collection contains entities with the same primary key
		if (entity1PKMap.size() != entity2PKMap.size()) {
			return false;
		}

		// Sizes and distinct-key counts are equal, so finding every key of entityCol2 in
		// entityCol1 proves the key sets are the same. An unpersisted entity matches under the
		// null key.
		for (AbstractEntity2 entity2 : entityCol2) {
			// for each entity in 'entityCol2' take its primary key and search for an entity with the same primary key
			// in 'entityCol1'
			AbstractEntity2 entity1 = entity1PKMap.get(entity2.getPrimaryKey());

			// if not found, then the collections differ
			if (entity1 == null) {
				return false;
			}

			// return false if the edit times do not match
			Date editTime1 = entity1.getEditTime();
			Date editTime2 = entity2.getEditTime();
			if (!EqualsHelper.isEqual(editTime1, editTime2)) {
				return false;
			}
		}

		return true;
	}


	// Callback methods for Persistence Events ///////////////////////////////////////////////////////////////////////

	private static final String CURRENT_USER_BEAN_LOOKUP_NAME =
		"java:app/brirotra-ejb-impl/" +
		CurrentUser.class.getSimpleName() +
		"!" +
		CurrentUser.class.getName();


	protected CurrentUser getCurrentUserBean() {
		try {
			Hashtable<String, String> jndiProperties = new Hashtable<String, String>();
			// Registers the JBoss EJB client URL context factories so the "java:app" name below
			// can be resolved. A new context is created on every call.
			jndiProperties.put(Context.URL_PKG_PREFIXES, "org.jboss.ejb.client.naming");
			Context context = new InitialContext(jndiProperties);
			try {
				CurrentUser currentUser = (CurrentUser) context.lookup(CURRENT_USER_BEAN_LOOKUP_NAME);
				return currentUser;
			}
			finally {
				context.close();
			}
		}
		catch (NamingException e) {
			// Unchecked, so a failed lookup inside a persistence callback aborts the insert or
			// update.
			throw new RuntimeException(e);
		}
	}


	@PrePersist
	public void prePersist() {

		// Values already set are kept. Order matters: editTime and editUser copy newTime and
		// newUser, so on insert they end up equal. The user bean is only looked up when newUser is
		// missing.
		if (newTime == null) {
			Date now = new Date();
			setNewTime(now);
		}

		if (editTime == null) {
			setEditTime(newTime);
		}

		if (newUser == null) {
			String user = getCurrentUserBean().getEncodedDisplayUser();
			setNewUser(user);
		}

		if (editUser == null) {
			setEditUser(newUser);
		}
	}


	@PreUpdate
	public void preUpdate() {
		// Unlike prePersist, this always overwrites any preset edit time and user.
		Date now = new Date();
		setEditTime(now);

		String user = getCurrentUserBean().getEncodedDisplayUser();
		setEditUser(user);
	}

}
