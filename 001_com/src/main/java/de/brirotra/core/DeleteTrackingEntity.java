package de.brirotra.core;

import com.gallabex.time.I18NTimestamp;

import de.brirotra.core.validation.FieldMetadata;

import java.lang.invoke.MethodHandles;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.validation.constraints.Size;

/**
 * Abstract superclass for Beans.
 * If an Entity extends this, it must be annotated with the [at] {@link MappedSuperclass} annotation!
 * (Not with the [at] Table annotation, otherwise the subclasses' mapping does not work
 */
@MappedSuperclass
public abstract class DeleteTrackingEntity <PK>
extends EditTrackingEntity<PK>
implements IDeleteTrackingEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * This resolves to DeleteTrackingEntity itself, so the metadata names this class even when
	 * reached through a subclass.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final FieldMetadata DELETE_TIME = new FieldMetadata(CLASS, "deleteTime");
	public static final FieldMetadata DELETE_USER = new FieldMetadata(CLASS, "deleteUser");


	/**
	 * Never written on insert, so a new row always starts undeleted. Only updates can set these
	 * columns.
	 */
	@Column(name="DELETE_TIME", insertable = false)
	protected I18NTimestamp deleteTime;

	@Column(name="DELETE_USER", insertable = false)
	@Size(max=200)
	protected String deleteUser;



	protected DeleteTrackingEntity() {
		super();
	}



	// ---------------------------------------------------------------------------
	// Methods implementing calling superclasses' methods

	// AbstractEntity

	@Override
	protected void copyTrackingValuesFrom(AbstractEntity<?> sourceEntity) {
		// super runs first, so creation and edit values are copied before the delete ones. A
		// source that is not a DeleteTrackingEntity leaves this entity's delete fields unchanged.
		super.copyTrackingValuesFrom(sourceEntity);

		if (sourceEntity instanceof DeleteTrackingEntity<?>) {
			copyDeleteTrackingValuesFrom( (DeleteTrackingEntity<?>) sourceEntity);
		}
	}


	private void copyDeleteTrackingValuesFrom(DeleteTrackingEntity<?> sourceEntity) {
		deleteTime = sourceEntity.deleteTime;
		deleteUser = sourceEntity.deleteUser;
	}


	@Override
	protected void copyTrackingValuesTo(AbstractEntity<?> targetEntity) {
		super.copyTrackingValuesTo(targetEntity);

		if (targetEntity instanceof DeleteTrackingEntity<?>) {
			copyDeleteTrackingValuesTo( (DeleteTrackingEntity<?>) targetEntity);
		}
	}


	private void copyDeleteTrackingValuesTo(DeleteTrackingEntity<?> targetEntity) {
		targetEntity.deleteTime = deleteTime;
		targetEntity.deleteUser = deleteUser;
	}


	@Override
	protected void deleteTrackingValues() {
		super.deleteTrackingValues();

		// After clearing these, isDeleted() returns false.
		deleteTime = null;
		deleteUser = null;
	}




	// ---------------------------------------------------------------------------
	// Getter / Setter


	@Override
	public I18NTimestamp getDeleteTime() {
		return deleteTime;
	}



	@Override
	public String getDeleteUser() {
		return deleteUser;
	}


	/**
	 * Return a flag, which marks the Entity as deleted.
	 * The Entity is marked as deleted as soon as its <code>deleteTime</code> or
	 * its <code>deleteUser</code> field is not <code>null</code>.
	 */
	@Override
	public boolean isDeleted() {
		// Either field alone marks the entity as deleted. A deleteUser without a deleteTime still
		// counts as deleted.
		if (deleteTime == null && deleteUser == null) {
			return false;
		}
		else {
			return true;
		}
	}


}
