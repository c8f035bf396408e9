/*
 * Adds last-edit tracking on top of creation tracking. The edit time is the JPA version attribute,
 * and on each update the edit user is taken from the current user. The copy and clear methods each
 * call the superclass first and then handle their own two fields, so one call covers every
 * tracking level in the chain. On first persist, a missing edit user is set to the creation user
 * after the superclass hook has filled that in.
 */
package de.brirotra.core;

import com.gallabex.time.I18NTimestamp;
import com.gallabex.util.TypeHelper;

import de.brirotra.auth.api.DisplayUser;
import de.brirotra.core.validation.FieldMetadata;

import java.lang.invoke.MethodHandles;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Transient;
import javax.persistence.Version;
import javax.validation.constraints.Size;

/**
 * Abstract superclass for Beans.
 * If an Entity extends this, it must be annotated with the @MappedSuperclass annotation!
 * (Not with the @Table annotation, otherwise the subclasses' mapping does not work
 */
@MappedSuperclass
public abstract class EditTrackingEntity<PK>
extends NewTrackingEntity<PK>
implements IEditTrackingEntity {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final FieldMetadata EDIT_TIME = new FieldMetadata(CLASS, "editTime");
	public static final FieldMetadata EDIT_USER = new FieldMetadata(CLASS, "editUser");

	
	/**
	 * Subclasses must not make this field persistent! 
	 */
	@Transient
	protected boolean doPreUpdate = true;

	
	
	/**
	 * As the version attribute, this value is managed by the persistence provider for optimistic
	 * locking. getEditTime exposes it converted to a timestamp.
	 */
	@Column(name="EDIT_TIME")
	@Version
	protected Date editTime;

	@Column(name="EDIT_USER")
	@Size(max=200)
	protected String editUser;

	

	protected EditTrackingEntity() {
		super();
}

	

	// ---------------------------------------------------------------------------
	// Methods implementing calling superclasses' methods

	// AbstractEntity

	@Override
	protected void copyTrackingValuesFrom(AbstractEntity<?> sourceEntity) {
		super.copyTrackingValuesFrom(sourceEntity);

		// Edit fields are copied only when the source is edit-tracking too. A source from a lower
		// level leaves this entity's edit fields unchanged.
		if (sourceEntity instanceof EditTrackingEntity<?>) {
			copyEditTrackingValuesFrom( (EditTrackingEntity<?>) sourceEntity);
		}
	}


	private void copyEditTrackingValuesFrom(EditTrackingEntity<?> sourceEntity) {
		editTime = sourceEntity.editTime;
		editUser = sourceEntity.editUser;
	}


	@Override
	protected void copyTrackingValuesTo(AbstractEntity<?> targetEntity) {
		super.copyTrackingValuesTo(targetEntity);

		// This mirrors the copy-from check: a target that is not edit-tracking receives only the
		// levels it supports.
		if (targetEntity instanceof EditTrackingEntity<?>) {
			copyEditTrackingValuesTo( (EditTrackingEntity<?>) targetEntity);
		}
	}


	private void copyEditTrackingValuesTo(EditTrackingEntity<?> targetEntity) {
		targetEntity.editTime = editTime;
		targetEntity.editUser = editUser;
	}


	@Override
	protected void deleteTrackingValues() {
		super.deleteTrackingValues();
		editTime = null;
		editUser = null;
	}




	// ---------------------------------------------------------------------------
	// Getter / Setter


	@Override
	public I18NTimestamp getEditTime() {
		return TypeHelper.toI18NTimestamp(editTime);
	}

	

	@Override
	public String getEditUser() {
		return editUser;
	}


	@Transient
	public DisplayUser getEditDisplayUser() {
		DisplayUser displayUser = null;
		if (editUser != null) {
			// A new DisplayUser is built from the stored string on each call. A null editUser
			// gives null.
			displayUser = new DisplayUser(editUser);
		}
		return displayUser;
	}
	

	@Transient
	public String getEditDisplayUserStr() {
		// Returns an empty string instead of null when no edit user is recorded.
		String result = "";
		DisplayUser displayUser = getEditDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}
	
	

	// ---------------------------------------------------------------------------
	// Hooks

	@Override
	@PrePersist
	public void prePersist() {
		super.prePersist();
		// This runs after the superclass hook, so newUser is already set. An edit user assigned
		// earlier is kept.
		if (editUser == null) {
			editUser = newUser;
		}
	}


	@PreUpdate
	public void preUpdate() {
		// With doPreUpdate false, editUser stays as it is. Otherwise the current user is fetched
		// through the JNDI lookup on every update, so that lookup must succeed at flush time.
		if (doPreUpdate) {
			editUser = getCurrentUserBean().getUser();
		}
	}


}
