/*
 * Maps one entry of a package's programme, an offering at a position with an amount, onto the
 * PROGRAMME_PACKAGE_ELEMENT table. It is the owning side of the package link: its package
 * reference fills FK_PACKAGE, and Package's element list is mapped back onto it. Every setter of a
 * persisted property clears the valid flag, so validate() checks again after any change.
 */
package com.gallabex.messeinfo.pack;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity2;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

@Entity
@Table(name = "PROGRAMME_PACKAGE_ELEMENT")
public class ProgrammePackageElement extends AbstractEntity2<Long> {

	private static final long serialVersionUID = 1L;

	private boolean valid = false;

    protected Long id;
    protected Package myPackage;
    protected Long programmeOfferingPK;
    protected Integer position;
    protected BigDecimal amount;

    public ProgrammePackageElement() {

    }

    /**
     * The petPackage argument becomes the package reference. The constructor does not add this
     * element to that package's list.
     */
    public ProgrammePackageElement(Long id, Date newTime,
			Date editTime, String newUser, String editUser,
			Package petPackage, Long programmeOfferingPK, Integer position,
			BigDecimal amount) {
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.myPackage = petPackage;
		this.programmeOfferingPK = programmeOfferingPK;
		this.position = position;
		this.amount = amount;
	}

	@Transient
    @Override
    public Long getPrimaryKey() {
        return this.id;
    }

	@Id
    @Column(name = "ID", unique = true, nullable = false, scale=16)
    public Long getID() {
        return this.id;
    }

    public void setID(Long id) {
        this.valid = false;
        this.id = id;
    }

    @ManyToOne(fetch = FetchType.LAZY, optional=false)
	@JoinColumn(name = "FK_PACKAGE", nullable = false)
	@NotNull
	public Package getPackage() {
		return myPackage;
	}

	public void setPackage(Package petPackage) {
		this.valid = false;
		this.myPackage = petPackage;
	}

	@Column(name = "FK_PROGRAMME_OFFERING", nullable = false, scale=16)
	public Long getProgrammeOfferingPK() {
		return programmeOfferingPK;
	}

	public void setProgrammeOfferingPK(Long programmeOfferingPK) {
		this.valid = false;
		this.programmeOfferingPK = programmeOfferingPK;
	}

	/**
	 * Position is the first sort key in ProgrammePackageElementComparator.
	 */
	@Column(name = "POSITION", nullable = false, scale=8)
	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.valid = false;
		this.position = position;
	}

	@Column(name = "AMOUNT", nullable = false, scale=12, precision=2)
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.valid = false;
		this.amount = amount;
	}

    @Transient
    public boolean isValid() {
        return this.valid;
    }

    @Override
    public void validate() throws InvalidValuesException {
        // Returns without checking while the flag holds a passed result.
        if (!this.isValid()) {
            InvalidValuesException ive = new InvalidValuesException();

            if (!this.valid) {
                InvalidValue.checkNull(ive, this, "myPackage");
                InvalidValue.checkNull(ive, this, "programmeOfferingPK");
                InvalidValue.checkInteger(ive, this, "position");
                InvalidValue.checkBigDecimal(ive, this, "amount");
            }

            // All checks run before this single throw, so the exception lists every failing
            // property.
            if (ive.count() != 0) {
                throw ive;
            }

            // All ok!
            this.valid = true;
        }
    }

    public static int getLength(String fieldName) {
        return getLength(ProgrammePackageElement.class, fieldName);
    }

	/**
	 * The package is not printed, so toString does not reach into the lazy association.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ProgrammePackageElement [id=");
		builder.append(id);
		builder.append(", programmeOfferingPK=");
		builder.append(programmeOfferingPK);
		builder.append(", position=");
		builder.append(position);
		builder.append(", amount=");
		builder.append(amount);
		builder.append("]");
		return builder.toString();
	}


}
