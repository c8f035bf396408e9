package de.brirotra.core;

import com.gallabex.time.I18NTimestamp;

import de.brirotra.auth.api.DisplayUser;
import de.brirotra.core.validation.FieldMetadata;

import java.lang.invoke.MethodHandles;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

/**
 * Abstract superclass for Beans.
 * If an Entity extends this, it must be annotated with the @MappedSuperclass annotation!
 * (Not with the @Table annotation, otherwise the subclasses' mapping does not work
 */
@MappedSuperclass
public abstract class NewTrackingEntity<PK>
extends AbstractEntity<PK>
implements INewTrackingEntity {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final FieldMetadata NEW_TIME = new FieldMetadata(CLASS, "newTime");
	public static final FieldMetadata NEW_USER = new FieldMetadata(CLASS, "newUser");

	
	/**
	 * Subclasses must not make this field persistent! 
	 */
	@Transient
	protected boolean doPrePersist = true;

	
	
	/**
	 * Not updatable: the creation values are written on insert only, and later changes in memory
	 * never reach the row.
	 */
	@Column(name = "NEW_TIME", updatable = false)
	protected I18NTimestamp newTime;

	@Column(name = "NEW_USER", updatable = false)
	@Size(max = 200)
	protected String newUser;

	

	protected NewTrackingEntity() {
		super();
}

	

	// ---------------------------------------------------------------------------
	// Methods implementing calling superclasses' methods

	// AbstractEntity

	protected void copyTrackingValuesFrom(AbstractEntity<?> sourceEntity) {
		// Base of the copy chain, so there is no super call here. Subclasses call this first and
		// then copy their own fields. A null source fails the instanceof check and copies nothing.
		if (sourceEntity instanceof NewTrackingEntity<?>) {
			copyNewTrackingValuesFrom((NewTrackingEntity<?>) sourceEntity);
		}
	}


	private void copyNewTrackingValuesFrom(NewTrackingEntity<?> sourceEntity) {
		newTime = sourceEntity.newTime;
		newUser = sourceEntity.newUser;
	}


	protected void copyTrackingValuesTo(AbstractEntity<?> targetEntity) {
		if (targetEntity instanceof NewTrackingEntity<?>) {
			copyNewTrackingValuesTo((NewTrackingEntity<?>) targetEntity);
		}
	}


	private void copyNewTrackingValuesTo(NewTrackingEntity<?> targetEntity) {
		targetEntity.newTime = newTime;
		targetEntity.newUser = newUser;
	}


	/**
	 * Base of the clearing chain. Subclasses call this first and then clear their own fields.
	 */
	protected void deleteTrackingValues() {
		newTime = null;
		newUser = null;
	}




	// ---------------------------------------------------------------------------
	// Getter / Setter


	@Override
	public I18NTimestamp getNewTime() {
		return newTime;
	}


	@Override
	public String getNewUser() {
		return newUser;
	}


	/**
	 * @return
	 * 		the {@link DisplayUser} object of the user who created the Entity, or <code>null</code> if <code>newUser</code> is not set.
	 */
	@Transient
	public DisplayUser getNewDisplayUser() {
		DisplayUser displayUser = null;
		if (newUser != null) {
			displayUser = new DisplayUser(newUser);
		}
		return displayUser;
	}


	@Transient
	public String getNewDisplayUserStr() {
		String result = "";
		DisplayUser displayUser = getNewDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}
	


	// ---------------------------------------------------------------------------
	// Hooks

	protected CurrentUser getCurrentUserBean() {
		// Look up the CurrentUser bean via JNDI.
		try {
			// Initialize the InitialContext for naming lookups.
			Hashtable<String, String> jndiProperties = new Hashtable<>();
			// A new naming context is built on every call, so each hook invocation performs its
			// own lookup.
			jndiProperties.put(Context.URL_PKG_PREFIXES, "org.jboss.ejb.client.naming");
			Context context = new InitialContext(jndiProperties);
			try {
				// lookup name: "java:module/" + simple interface name + "!" + full interface name
				StringBuilder lookupName = new StringBuilder(256);
				lookupName.append("java:module/");
				lookupName.append(CurrentUser.class.getSimpleName());
				lookupName.append("!");
				lookupName.append(CurrentUser.class.getName());

				CurrentUser currentUserBean = (CurrentUser) context.lookup(lookupName.toString());

				return currentUserBean;
			}
			finally {
				context.close();
			}
		}
		catch (NamingException e) {
			// Wrapped as unchecked so the lifecycle hooks do not have to declare it. The failure
			// propagates out of prePersist and preUpdate.
			throw new RuntimeException(e);
		}
	}


	@PrePersist
	public void prePersist() {
		if (doPrePersist) {
			// Preset values are kept, so creation data that was copied or set beforehand survives
			// the persist. The bean is looked up only when newUser is null.
			if (newTime == null) {
				newTime = I18NTimestamp.now();
			}
			if (newUser == null) {
				// getUser() returns null for unauthenticated requests, so newUser can stay null.
				newUser = getCurrentUserBean().getUser();
			}
		}
	}


}
