/*
 * Records one booking of a package for an event as a JPA entity on the PACKAGE_BOOKING table,
 * mapped through its getters. Each booking carries a booking number, a booking time and an
 * optional cancel time. validate() gathers failed checks into one InvalidValuesException and sets
 * the valid flag once they pass.
 */
package com.gallabex.messeinfo.pack;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity2;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "PACKAGE_BOOKING")
public class PackageBooking extends AbstractEntity2<Long> {

	private static final long serialVersionUID = 1L;

    /**
     * Only setID clears this flag. After validate() succeeds, changes made through the other
     * setters are not checked again until the id is set.
     */
    private boolean valid = false;

    protected Long id;
    protected Long packagePK;
    protected Long eventPK;
    protected Integer bookingNo;
    protected Date bookingTime;
    protected Date cancelTime;

    public PackageBooking() {

    }

    /**
     * Takes the audit fields first and the id after them, so the argument order differs from
     * Package's constructor.
     */
    public PackageBooking(Date newTime,
			Date editTime, String newUser, String editUser, Long id,
			Long packagePK, Long eventPK, Integer bookingNo,
			Date bookingTime, Date cancelTime) {
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.packagePK = packagePK;
		this.eventPK = eventPK;
		this.bookingNo = bookingNo;
		this.bookingTime = bookingTime;
		this.cancelTime = cancelTime;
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

    @Column(name = "FK_PACKAGE", nullable = false, scale=16)
    public Long getPackagePK() {
		return packagePK;
	}

	public void setPackagePK(Long packagePK) {
		this.packagePK = packagePK;
	}

	@Column(name = "FK_EVENT", nullable = false, scale=16)
    public Long getEventPK() {
		return eventPK;
	}

	public void setEventPK(Long eventPK) {
		this.eventPK = eventPK;
	}

	@Column(name = "BOOKING_NO", nullable = false, scale=8)
	public Integer getBookingNo() {
		return bookingNo;
	}

	public void setBookingNo(Integer bookingNo) {
		this.bookingNo = bookingNo;
	}

	/**
	 * TIMESTAMP keeps both the date and the time of day in the column.
	 */
	@Temporal(TemporalType.TIMESTAMP)
    @Column(name = "BOOKING_TIME", nullable = false)
	public Date getBookingTime() {
		return bookingTime;
	}

	public void setBookingTime(Date bookingTime) {
		this.bookingTime = bookingTime;
	}

	@Temporal(TemporalType.TIMESTAMP)
    @Column(name = "CANCEL_TIME", nullable = true)
	public Date getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(Date cancelTime) {
		this.cancelTime = cancelTime;
	}

    @Transient
    public boolean isValid() {
        return this.valid;
    }

    @Override
    public void validate() throws InvalidValuesException {
        // Skipped entirely while the flag is set.
        if (!this.isValid()) {
            InvalidValuesException ive = new InvalidValuesException();

            if (!this.valid) {
                InvalidValue.checkNull(ive, this, "packagePK");
                InvalidValue.checkNull(ive, this, "eventPK");
                InvalidValue.checkInteger(ive, this, "bookingNo");
                InvalidValue.checkNull(ive, this, "bookingTime");
                // cancelTime stays empty for bookings that are not cancelled
            }

            // Throws only if some check recorded a problem, and all problems are gathered before
            // that.
            if (ive.count() != 0) {
                throw ive;
            }

            // All ok!
            this.valid = true;
        }
    }

    public static int getLength(String fieldName) {
        return getLength(PackageBooking.class, fieldName);
    }

	/**
	 * Relies on the superclass clone; the Date fields are not replaced here.
	 */
	@Override
	public PackageBooking clone() {
		return (PackageBooking) super.clone();
	}


}
