package com.gallabex.messeinfo.participant;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.IEntity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Ergänzende Informationen zum Teilnehmer als Bestätigungen seiner Teilnahme
 *
 */
@Entity
@Table(name = "EIV_TEILNEHMER")
public class EIVTeilnehmer implements IEntity<Long>, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Sole basis of equals() and hashCode().
	 */
	private Long id;
	
	private Date recorded;
	/** Foreign Key to a {@link ProgrammePoint}, if the participant was recorded by attending
	 * a workshop, etc. */
	private Long programmePointPK; // nullable
		
	/** Foreign Key to a {@link Lead}, if the message can be associated with a lead. */
	private Long leadPK; // nullable
	
    private String efn;
	
	/** Basispunkte zugewiesen (unkontrollierte Selbsteinschätzung des Besuchers) ? J / N */
	private String punkteBasisJN = "J";
	
	/** Dokumentierte Zusatzlernkontrolle (zusätzlich zu den "Basispunkten")? J / N */
	private String punkteZusatzLernkontrolleJN = "N";
	
	/** Dokumentierte Teilnehmer-Interaktion (Aktiver Beitrag des Teilnehmers anhand von Designators, elektronischen Karten, Unterschriftsleisten oder physiologischen Signalen) ? J / N */
	private String punkteInteraktivitaetJN = "N";
	
	/** bestätigte Anzahl der Credit-Punkte als Ergebnis der Teilnahme als Referent an einem Seminar, Workshop, Konferenz, WBT oder Vortrag f. wissenschaftl. Publikum, etc ...*/
	private Integer punkteReferent = 0;
	
	private Date transmitted;
	
	/** Foreign Key to a {@link GateDevice} which was involved in transmission of
	 * credit point data (if used) */
	private Long gateDevicePK; // nullable

    @Id
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "RECORDED", nullable = false)
	@NotNull
	@Temporal(TemporalType.TIMESTAMP)
    public Date getRecorded() {
		return recorded;
	}

	public void setRecorded(final Date recorded) {
		this.recorded = recorded;
	}

	/**
	 * Required and at most 30 characters, declared for both the column and bean validation.
	 */
	@Column(name = "EFN", length = 30, nullable = false)
    @NotNull
    @Size(max = 30)
	public String getEFN() {
		return efn;
	}
	
	public void setEFN(final String efn) {
		this.efn = efn;
	}

	/**
	 * The three flag columns each hold one character, "J" or "N" per the field comments. Base
	 * points default to J and the other two flags to N.
	 */
	@Column(name = "PUNKTE_BASIS_JN", length = 1, nullable = false)
    @NotNull
    @Size(max = 1)
	public String getPunkteBasisJN() {
		return punkteBasisJN;
	}

	public void setPunkteBasisJN(final String punkteBasisJN) {
		this.punkteBasisJN = punkteBasisJN;
	}

	@Column(name = "PUNKTE_ZUSATZ_LERNKONTROLLE_JN", length = 1, nullable = false)
    @NotNull
    @Size(max = 1)
	public String getPunkteZusatzLernkontrolleJN() {
		return punkteZusatzLernkontrolleJN;
	}

	public void setPunkteZusatzLernkontrolleJN(final String punkteZusatzLernkontrolleJN) {
		this.punkteZusatzLernkontrolleJN = punkteZusatzLernkontrolleJN;
	}

	@Column(name = "PUNKTE_INTERAKTIVITAET_JN", length = 1, nullable = false)
    @NotNull
    @Size(max = 1)
	public String getPunkteInteraktivitaetJN() {
		return punkteInteraktivitaetJN;
	}

	public void setPunkteInteraktivitaetJN(final String punkteInteraktivitaetJN) {
		this.punkteInteraktivitaetJN = punkteInteraktivitaetJN;
	}

	/**
	 * Bean validation bounds this to 0..99. A null is replaced by 0 on read, so the getter never
	 * returns null and also updates the field.
	 */
	@Column(name = "PUNKTE_REFERENT", precision = 0, scale = 2, nullable = false)
    @NotNull
    @Max(value = 99)
	@Min(value = 0)
	public Integer getPunkteReferent() {
		
		if (punkteReferent == null) {
			punkteReferent = 0;
		}
		
		return punkteReferent;
	}

	public void setPunkteReferent(final Integer punkteReferent) {
		this.punkteReferent = punkteReferent;
	}
	
	@Column(name = "FK_PROGRAMME_POINT")
	public Long getProgrammePointPK() {
		return programmePointPK;
	}

	public void setProgrammePointPK(Long programmePointPK) {
		this.programmePointPK = programmePointPK;
	}
	
	@Temporal(TemporalType.TIMESTAMP)
	public Date getTransmitted() {
		return transmitted;
	}
	
	public void setTransmitted(Date transmitted) {
		this.transmitted = transmitted;
	}

	@Column(name = "FK_LEAD", scale = 16, precision = 0)
	public Long getLeadPK() {
		return leadPK;
	}
	
	public void setLeadPK(Long leadPK) {
		this.leadPK = leadPK;
	}
	
	@Column(name = "FK_GATE_DEVICE")
	public Long getGateDevicePK() {
		return gateDevicePK;
	}
	
	public void setGateDevicePK(Long gateDevicePK) {
		this.gateDevicePK = gateDevicePK;
	}
	
	@Override
	@Transient
    public Long getPrimaryKey() {
		return id;
	}

	/**
	 * Performs no checks; the constraints are only those declared on the getters.
	 */
	@Override
	public void validate() throws InvalidValuesException {
	}
	
	/**
	 * Uses id only, matching equals(). All instances with a null id share one hash code.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class comparison, so an instance of a subclass never equals one of this class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		
		final EIVTeilnehmer other = (EIVTeilnehmer) obj;
		
		// Two instances with null ids are equal even if every other field differs.
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		
		return true;
	}
}
