/*
 * Maps one bulk e-mail dispatch to the EMAIL_DISPATCH_ORDER table through JPA annotations on its
 * getters. It holds the SMTP connection settings, the referenced template key, a send schedule, a
 * status and six per-status mail counters. validate trims the host, user and password, then
 * gathers every invalid field into one exception before throwing it. equals and hashCode rest on
 * the ID alone, and the static getStatusCountMessage sums counters over several orders into a
 * localized message.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity2;
import com.gallabex.util.StringHelper;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "EMAIL_DISPATCH_ORDER")
public class EmailDispatchOrder extends AbstractEntity2<Long> {

   private static final long serialVersionUID = 1L;

   /**
    * Primary key and the only input to equals and hashCode, so it should not change while the
    * order sits in a hash-based collection.
    */
   protected Long id;

   protected Long emailTemplatePK;
   protected String tag;
   protected String host;
   protected Integer port;
   protected String user;
   protected String password;
   protected boolean ssl;
   protected Integer sslPort;
   protected boolean tsl;
   protected Integer chunkSize;
   protected Integer timeInterval;
   protected Date scheduledSendDate;
   protected DispatchOrderStatus status;
   /**
    * One counter per mail status; as primitives they start at 0 and are never null.
    */
   protected int newCount;
   protected int scheduledCount;
   protected int notSentCount;
   protected int successCount;
   protected int errorCount;
   protected int cancelledCount;

   public EmailDispatchOrder() {
   }

   /**
    * Sets the key, SMTP settings, schedule and status; the tag stays null and all six counters
    * stay 0.
    */
   public EmailDispatchOrder(Long id, Long emailTemplatePK, String host, Integer port, String user, String password,
         boolean ssl, Integer sslPort, boolean tsl, Integer chunkSize, Integer timeInterval, boolean copyLocal,
         Date scheduledSendDate, DispatchOrderStatus status) {
      super();
      this.id = id;
      this.emailTemplatePK = emailTemplatePK;
      this.host = host;
      this.port = port;
      this.user = user;
      this.password = password;
      this.ssl = ssl;
      this.sslPort = sslPort;
      this.tsl = tsl;
      this.chunkSize = chunkSize;
      this.timeInterval = timeInterval;
      this.scheduledSendDate = scheduledSendDate;
      this.status = status;
   }

   /**
    * The mapping annotations sit on the getters, so JPA uses property access and moves state
    * through these getter and setter pairs rather than through the fields.
    */
   @Id
   @Column(name = "ID", unique = true, scale = 16)
   public Long getID() {
      return id;
   }

   public void setID(final Long id) {
      this.id = id;
   }

   @Override
   @Transient
   public Long getPrimaryKey() {
      return getID();
   }

   @Column(name = "FK_EMAIL_TEMPLATE", nullable = false, scale = 16)
   public Long getEmailTemplatePK() {
      return this.emailTemplatePK;
   }

   public void setEmailTemplatePK(final Long emailTemplatePK) {
      this.emailTemplatePK = emailTemplatePK;
   }

   /**
    * No column name is given, so JPA derives the default name from the property name tag.
    */
   @Column
   public String getTag() {
      return tag;
   }

   public void setTag(String tag) {
      this.tag = tag;
   }

   @Column(name = "SMTP_HOST", nullable = false, length = 100)
   public String getHost() {
      return this.host;
   }

   public void setHost(final String host) {
      this.host = host;
   }

   @Column(name = "SMTP_PORT", nullable = false, scale = 5)
   public Integer getPort() {
      return this.port;
   }

   public void setPort(final Integer port) {
      this.port = port;
   }

   @Column(name = "SMTP_USER", length = 100)
   public String getUser() {
      return this.user;
   }

   public void setUser(final String user) {
      this.user = user;
   }

   @Column(name = "SMTP_PASSWORD", length = 100)
   public String getPassword() {
      return this.password;
   }

   public void setPassword(final String password) {
      this.password = password;
   }

   @Column(name = "SMTP_SSL", scale = 1)
   public boolean isSsl() {
      return ssl;
   }

   public void setSsl(boolean ssl) {
      this.ssl = ssl;
   }

   @Column(name = "SMTP_SSL_PORT", scale = 5)
   public Integer getSslPort() {
      return sslPort;
   }

   public void setSslPort(Integer sslPort) {
      this.sslPort = sslPort;
   }

   @Column(name = "SMTP_TSL", scale = 1)
   public boolean isTsl() {
      return tsl;
   }

   public void setTsl(boolean tsl) {
      this.tsl = tsl;
   }

   @Column(name = "SMTP_CHUNK_SIZE", scale = 9)
   public Integer getChunkSize() {
      return chunkSize;
   }

   public void setChunkSize(Integer chunkSize) {
      this.chunkSize = chunkSize;
   }

   @Column(name = "SMTP_TIME_INTERVAL", scale = 9)
   public Integer getTimeInterval() {
      return timeInterval;
   }

   public void setTimeInterval(Integer timeInterval) {
      this.timeInterval = timeInterval;
   }

   /**
    * The JPA property is scheduledDispatchDate while the field and column say scheduledSendDate,
    * so queries by property must use the getter's name; TIMESTAMP keeps the time of day.
    */
   @Temporal(TemporalType.TIMESTAMP)
   @Column(name = "SCHEDULED_SEND_DATE")
   public Date getScheduledDispatchDate() {
      return this.scheduledSendDate;
   }

   public void setScheduledDispatchDate(Date schedule) {
      this.scheduledSendDate = schedule;
   }

   /**
    * Stored as the constant's name, so renaming a DispatchOrderStatus constant leaves existing
    * rows with a value that no longer maps.
    */
   @Column(name = "STATUS", nullable = false)
   @Enumerated(EnumType.STRING)
   public DispatchOrderStatus getStatus() {
      return status;
   }

   public void setStatus(DispatchOrderStatus status) {
      this.status = status;
   }

   @Column(name = "NEW_COUNT")
   public int getNewCount() {
      return newCount;
   }

   public void setNewCount(int newCount) {
      this.newCount = newCount;
   }

   @Column(name = "SCHEDULED_COUNT")
   public int getScheduledCount() {
      return scheduledCount;
   }

   public void setScheduledCount(int scheduledCount) {
      this.scheduledCount = scheduledCount;
   }

   @Column(name = "NOT_SENT_COUNT")
   public int getNotSentCount() {
      return notSentCount;
   }

   public void setNotSentCount(int notSentCount) {
      this.notSentCount = notSentCount;
   }

   @Column(name = "SUCCESS_COUNT")
   public int getSuccessCount() {
      return successCount;
   }

   public void setSuccessCount(int successCount) {
      this.successCount = successCount;
   }

   @Column(name = "ERROR_COUNT")
   public int getErrorCount() {
      return errorCount;
   }

   public void setErrorCount(int errorCount) {
      this.errorCount = errorCount;
   }

   @Column(name = "CANCELLED_COUNT")
   public int getCancelledCount() {
      return cancelledCount;
   }

   public void setCancelledCount(int cancelledCount) {
      this.cancelledCount = cancelledCount;
   }

   /**
    * Counters of 0, 2, 0, 5, 1 and 0 give "0 NEW, 2 SCH, 0 NOT, 5 SUC, 1 ERR, 0 CAN"; it is
    * transient, so it gets no column.
    */
   @Transient
   public String getStatusCountSummary() {
      return String.format("%d NEW, %d SCH, %d NOT, %d SUC, %d ERR, %d CAN", newCount, scheduledCount, notSentCount,
            successCount, errorCount, cancelledCount);
   }

   /**
    * Sums only the success, not-sent, error and scheduled counters, leaving out new and cancelled.
    * It builds four lines, each a label, a space, its total and a line break, and the last line
    * also ends with a break.
    */
   public static I18NPattern getStatusCountMessage(List<EmailDispatchOrder> dispatchOrders) {
      int successCount = 0;
      int notSentCount = 0;
      int errorCount = 0;
      int scheduledCount = 0;
      // An empty list yields four zero totals, and a null list throws NullPointerException; orders
      // with success counts 3 and 4 give a success total of 7.
      for (EmailDispatchOrder dispatchOrder : dispatchOrders) {
         successCount += dispatchOrder.getSuccessCount();
         notSentCount += dispatchOrder.getNotSentCount();
         errorCount += dispatchOrder.getErrorCount();
         scheduledCount += dispatchOrder.getScheduledCount();
      }

      I18NPattern i18nPattern = new I18NPattern();
      i18nPattern.add(EmailLabel.MailsSuccessfullyDispatched);
      i18nPattern.add(" ");
      i18nPattern.add(successCount);
      i18nPattern.add("\n");

      i18nPattern.add(EmailLabel.MailsNotDispatched);
      i18nPattern.add(" ");
      i18nPattern.add(notSentCount);
      i18nPattern.add("\n");

      i18nPattern.add(EmailLabel.MailsDispatchedWithError);
      i18nPattern.add(" ");
      i18nPattern.add(errorCount);
      i18nPattern.add("\n");

      i18nPattern.add(EmailLabel.MailsScheduled);
      i18nPattern.add(" ");
      i18nPattern.add(scheduledCount);
      i18nPattern.add("\n");

      return i18nPattern;
   }

   @Override
   public void validate() throws InvalidValuesException {

      // All problems are collected before anything is thrown, so the caller sees every invalid
      // field at once.
      final InvalidValuesException invalidValues = new InvalidValuesException();

      // Trimming comes first so the checks judge the trimmed values; the trimmed values stay on
      // the entity even when validation fails.
      password = StringHelper.trim(password);
      user = StringHelper.trim(user);
      host = StringHelper.trim(host);

      // Properties are named here as strings and must be kept in step with any rename; sslPort is
      // checked even when ssl is false.
      InvalidValue.checkString(invalidValues, this, "host");
      InvalidValue.checkInteger(invalidValues, this, "port");
      InvalidValue.checkString(invalidValues, this, "user");
      InvalidValue.checkString(invalidValues, this, "password");

      InvalidValue.checkInteger(invalidValues, this, "sslPort");
      InvalidValue.checkInteger(invalidValues, this, "chunkSize");
      InvalidValue.checkInteger(invalidValues, this, "timeInterval");

      InvalidValue.checkNull(invalidValues, this, "status");

      // Throws only when at least one check recorded a problem; the logged key may be null for an
      // unsaved order.
      if (invalidValues.count() > 0) {
         System.err.println("EmailDispatchOrder throws InvalidValuesException (PK = " + id + ")");
         throw invalidValues;
      }
   }

   /**
    * A null ID gives 31, and ID 5 gives 31 * 1 + 5 = 36, which matches the ID-only equals.
    */
   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
      return result;
   }

   @Override
   public boolean equals(final Object obj) {
      if (this == obj)
         return true;
      if (obj == null)
         return false;
      if (!(obj instanceof EmailDispatchOrder))
         return false;
      final EmailDispatchOrder other = (EmailDispatchOrder) obj;
      // Two orders that both have a null ID count as equal, so unsaved orders collapse into one
      // entry of a set.
      if (this.id == null) {
         if (other.id != null)
            return false;
      } else if (!this.id.equals(other.id))
         return false;
      return true;
   }

   @Override
   public String toString() {
      // Prints only the key, newTime (labelled newDate), status, template key, host, port, user
      // and schedule; the password, SSL settings and counters are left out.
      StringBuilder sb = new StringBuilder(getClass().getName());
      sb.append("\n - id=").append(id);
      sb.append("\n - newDate=").append(newTime);
      sb.append("\n - status=").append(status);
      sb.append("\n - emailTemplatePK=").append(emailTemplatePK);
      sb.append("\n - host=").append(host);
      sb.append("\n - port=").append(port);
      sb.append("\n - user=").append(user);
      sb.append("\n - scheduledSendDate=").append(scheduledSendDate);
      sb.append("\n");
      return sb.toString();
   }

   /**
    * Passes this class to the inherited overload, so callers need not name the type.
    */
   public static int getLength(final String fieldName) {
      return getLength(EmailDispatchOrder.class, fieldName);
   }
}
