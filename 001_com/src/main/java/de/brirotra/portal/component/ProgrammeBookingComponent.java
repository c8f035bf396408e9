/*
 * Holds the settings of a portal component for booking programme points: which programme point ids
 * it offers, booking limits and their messages, booking-rule texts, and which table columns appear
 * with their per-language captions. Instances come from build, which gives each one a random id
 * and fills every column caption and the fully-booked label from FieldMetadata defaults through a
 * LanguageStringBuilder; the three-argument build then adds htmlId and currency. Only the
 * @XmlElement fields reach XML, because the accessor type is NONE. clone copies the id list and
 * every LanguageString field, so edits to a copy stay out of the original.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.util.CloneHelper;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.ProgrammePointIdListProvider;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.validation.constraints.NotNull;

@XmlRootElement
// this prevents the getters from getting serialized
@XmlAccessorType(XmlAccessType.NONE)
public class ProgrammeBookingComponent extends Component implements ProgrammePointIdListProvider {

	private static final long serialVersionUID = 1L;

	/**
	 * Each default is the first declared constant of its enum, so reordering the constants of
	 * either enum silently changes the default for new components and for any field the getters
	 * find null.
	 */
	public static final ProgrammeBookingComponentProgrammeContent PROGRAMME_COLUMN_CONTENT_DEFAULT = ProgrammeBookingComponentProgrammeContent.values()[0];
	public static final ProgrammeBookingComponentDetailContent DETAIL_COLUMN_CONTENT_DEFAULT = ProgrammeBookingComponentDetailContent.values()[0];

	/**
	 * The lookup yields this class, so every FieldMetadata below is bound to
	 * ProgrammeBookingComponent; the annotation silences the warning that this field hides an
	 * inherited field of the same name.
	 */
	@SuppressWarnings("hiding")
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each FieldMetadata links this class to a field by its name as a string, so renaming a field
	 * means updating the matching string here as well; build reads getDefault from the column-name
	 * entries and getDisplayLabel reads getString from the programme list entry.
	 */
	public static final FieldMetadata FIELD_CURRENCY = new FieldMetadata(CLASS, "currency");

	public static final FieldMetadata FIELD_PROGRAMME_POINT_LIST = new FieldMetadata(CLASS, "programmePointIdList");

	public static final FieldMetadata FIELD_ONLY_ONLINE_AVAILABLE_OFFERINGS = new FieldMetadata(CLASS, "onlyOnlineAvailableOfferings");

	public static final FieldMetadata FIELD_OFFERING_FILTER = new FieldMetadata(CLASS, "offeringFilter");

	public static final FieldMetadata FIELD_OFFERING_FILTER_DESCRIPTION = new FieldMetadata(CLASS, "offeringFilterDescription");

	public static final FieldMetadata FIELD_ENABLE_CANCEL_OF_UNINVOICED_BOOKIGNS = new FieldMetadata(CLASS, "enableCancelUninvoiced");

	public static final FieldMetadata FIELD_ENABLE_CANCEL_OF_INVOICED_BOOKIGNS = new FieldMetadata(CLASS, "enableCancelInvoiced");

	public static final FieldMetadata FIELD_SHOW_FULLY_BOOKED_PROGRAMME_POINTS = new FieldMetadata(CLASS, "showFullyBookedProgrammePoints");

	public static final FieldMetadata FIELD_MIN_BOOK_COUNT = new FieldMetadata(CLASS, "minBookCount");

	public static final FieldMetadata FIELD_MAX_BOOK_COUNT = new FieldMetadata(CLASS, "maxBookCount");

	public static final FieldMetadata FIELD_MAX_BOOK_PER_PP_COUNT = new FieldMetadata(CLASS, "maxBookPerPpCount");

	public static final FieldMetadata FIELD_MIN_BOOK_COUNT_MESSAGE = new FieldMetadata(CLASS, "minBookCountMessage");

	public static final FieldMetadata FIELD_MAX_BOOK_COUNT_MESSAGE = new FieldMetadata(CLASS, "maxBookCountMessage");

	public static final FieldMetadata FIELD_BOOKING_RULES = new FieldMetadata(CLASS, "bookingRules");

	public static final FieldMetadata FIELD_BOOKING_RULES_MESSAGE = new FieldMetadata(CLASS, "bookingRulesMessage");

	public static final FieldMetadata FIELD_BOOKING_RULES_DESCRIPTION = new FieldMetadata(CLASS, "bookingRulesDescription");

	public static final FieldMetadata FIELD_PROGRAMME_COLUMN_CONTENT = new FieldMetadata(CLASS, "programmeColumnContent");

	public static final FieldMetadata FIELD_DETAIL_COLUMN_CONTENT = new FieldMetadata(CLASS, "detailColumnContent");

	public static final FieldMetadata FIELD_SHOW_DETAIL_COLUMN = new FieldMetadata(CLASS, "showDetailColumn");

	public static final FieldMetadata FIELD_SHOW_AVAILABLE_SEATS_COLUMN = new FieldMetadata(CLASS, "showAvailableSeatsColumn");

	public static final FieldMetadata FIELD_SHOW_NET_AMOUNT_COLUMN = new FieldMetadata(CLASS, "showNetAmountColumn");

	public static final FieldMetadata FIELD_SHOW_TAX_RATE_COLUMN = new FieldMetadata(CLASS, "showTaxRateColumn");

	public static final FieldMetadata FIELD_SHOW_TAX_AMOUNT_COLUMN = new FieldMetadata(CLASS, "showTaxAmountColumn");

	public static final FieldMetadata FIELD_SHOW_GROSS_AMOUNT_COLUMN = new FieldMetadata(CLASS, "showGrossAmountColumn");

	public static final FieldMetadata FIELD_SHOW_SUBTOTAL_COLUMN = new FieldMetadata(CLASS, "showSubtotalColumn");

	public static final FieldMetadata FIELD_BOOK_COLUMN_NAME = new FieldMetadata(CLASS, "bookColumnName");

	public static final FieldMetadata FIELD_PROGRAMME_COLUMN_NAME = new FieldMetadata(CLASS, "programmeColumnName");

	public static final FieldMetadata FIELD_DETAIL_COLUMN_NAME = new FieldMetadata(CLASS, "detailColumnName");

	public static final FieldMetadata FIELD_AVAILABLE_SEATS_COLUMN_NAME = new FieldMetadata(CLASS, "availableSeatsColumnName");

	public static final FieldMetadata FIELD_NET_AMOUNT_COLUMN_NAME = new FieldMetadata(CLASS, "netAmountColumnName");

	public static final FieldMetadata FIELD_TAX_RATE_COLUMN_NAME = new FieldMetadata(CLASS, "taxRateColumnName");

	public static final FieldMetadata FIELD_TAX_AMOUNT_COLUMN_NAME = new FieldMetadata(CLASS, "taxAmountColumnName");

	public static final FieldMetadata FIELD_GROSS_AMOUNT_COLUMN_NAME = new FieldMetadata(CLASS, "grossAmountColumnName");

	public static final FieldMetadata FIELD_SUBTOTAL_COLUMN_NAME = new FieldMetadata(CLASS, "subtotalColumnName");

	public static final FieldMetadata FIELD_FULLY_BOOKED_LABEL = new FieldMetadata(CLASS, "fullyBookedLabel");


	/* ====================================================================================
	 *  BEGIN OF BASIC SETTINGS
	 */

	@NotNull
	@XmlElement
	protected String currency;

	/**
	 * JAXB writes the ids inside one wrapper element, each as its own id element, e.g. ids 5 and 7
	 * become <programmePointList><id>5</id><id>7</id></programmePointList>.
	 */
	@XmlElement(name = "id")
	@XmlElementWrapper(name = "programmePointList")
	protected List<Long> programmePointIdList;

	/**
	 * Like every primitive boolean here, this starts false, and neither build sets it, so a newly
	 * built component has it switched off until a setter is called.
	 */
	@XmlElement
	protected boolean onlyOnlineAvailableOfferings;

	@XmlElement
	protected String offeringFilter;

	@XmlElement
	protected String offeringFilterDescription;

	@XmlElement
	protected boolean enableCancelUninvoiced;

	@XmlElement
	protected boolean enableCancelInvoiced;

	@XmlElement
	protected boolean showFullyBookedProgrammePoints;

	/**
	 * Integer rather than int, so null stands for "no value set"; JAXB leaves a null element out
	 * of the XML.
	 */
	@XmlElement
	protected Integer minBookCount;

	@XmlElement
	protected Integer maxBookCount;

	/**
	 * No check in this class ties the three count limits together: a maximum below the minimum is
	 * stored as given.
	 */
	@XmlElement
	protected Integer maxBookPerPpCount;

	/**
	 * Not filled by build, so this message and maxBookCountMessage stay null until set.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString minBookCountMessage;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString maxBookCountMessage;


	/* ====================================================================================
	 *  BEGIN OF BOOKING SUMMARY
	 */

	@XmlElement
	protected String bookingRules;

	/**
	 * Not filled by build either; it stays null until set, unlike the column captions.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString bookingRulesMessage;

	@XmlElement
	protected String bookingRulesDescription;


	/* ====================================================================================
	 *  BEGIN OF COLUMN VISIBILITY AND CONTENT SETTINGS
	 */

	@XmlElement
	protected ProgrammeBookingComponentProgrammeContent programmeColumnContent = PROGRAMME_COLUMN_CONTENT_DEFAULT;

	@XmlElement
	protected ProgrammeBookingComponentDetailContent detailColumnContent = DETAIL_COLUMN_CONTENT_DEFAULT;

	/**
	 * None of the seven show flags is set by build, so a new component hides all of these optional
	 * columns until they are switched on.
	 */
	@XmlElement
	protected boolean showDetailColumn;

	@XmlElement
	protected boolean showAvailableSeatsColumn;

	@XmlElement
	protected boolean showNetAmountColumn;

	@XmlElement
	protected boolean showTaxRateColumn;

	@XmlElement
	protected boolean showTaxAmountColumn;

	@XmlElement
	protected boolean showGrossAmountColumn;

	@XmlElement
	protected boolean showSubtotalColumn;


	/* ====================================================================================
	 *  BEGIN OF COLUMN NAMES
	 */

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString bookColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString programmeColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString detailColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString availableSeatsColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString netAmountColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString taxRateColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString taxAmountColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString grossAmountColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString subtotalColumnName;


	/* ====================================================================================
	 *  BEGIN OF MISC NAMES
	 */

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString fullyBookedLabel;


	/**
	 * Private, so code outside this class gets instances through build or clone, or through
	 * frameworks such as JAXB that call the no-argument constructor by reflection.
	 */
	private ProgrammeBookingComponent() {
		super();
	}


	public static ProgrammeBookingComponent build(Collection<String> languages) {
		// Passed to LanguageStringBuilder together with the requested languages, which it receives
		// as two separate arguments.
		final String DEFAULT_LANG = "en";

		ProgrammeBookingComponent component = new ProgrammeBookingComponent();
		// A fresh random UUID per call, so two components built one after the other get different
		// ids.
		component.id = UUID.randomUUID().toString();

		// One builder is used for all ten captions, so they all cover the same set of languages.
		LanguageStringBuilder builder = new LanguageStringBuilder(DEFAULT_LANG, languages);

		// Each caption starts as the FieldMetadata default, turned into a LanguageString by the
		// builder; currency, the id list and the message fields are left unset, and currency
		// carries @NotNull.
		component.setBookColumnName(builder.build(FIELD_BOOK_COLUMN_NAME.getDefault()));
		component.setProgrammeColumnName(builder.build(FIELD_PROGRAMME_COLUMN_NAME.getDefault()));
		component.setDetailColumnName(builder.build(FIELD_DETAIL_COLUMN_NAME.getDefault()));
		component.setAvailableSeatsColumnName(builder.build(FIELD_AVAILABLE_SEATS_COLUMN_NAME.getDefault()));
		component.setNetAmountColumnName(builder.build(FIELD_NET_AMOUNT_COLUMN_NAME.getDefault()));
		component.setTaxRateColumnName(builder.build(FIELD_TAX_RATE_COLUMN_NAME.getDefault()));
		component.setTaxAmountColumnName(builder.build(FIELD_TAX_AMOUNT_COLUMN_NAME.getDefault()));
		component.setGrossAmountColumnName(builder.build(FIELD_GROSS_AMOUNT_COLUMN_NAME.getDefault()));
		component.setSubtotalColumnName(builder.build(FIELD_SUBTOTAL_COLUMN_NAME.getDefault()));
		component.setFullyBookedLabel(builder.build(FIELD_FULLY_BOOKED_LABEL.getDefault()));

		return component;
	}


	public static ProgrammeBookingComponent build(
		Collection<String> languages,
		String htmlId,
		String currency
	) {
		// Defaults and the id come from the one-argument build, and only then are htmlId and
		// currency set; neither value is checked here, so a null currency passes through.
		ProgrammeBookingComponent component = build(languages);
		component.htmlId = htmlId;
		component.currency = currency;
		return component;
	}


	/**
	 * The label is the text of the programme point list field's metadata, so it is the same for
	 * every instance, whatever the component holds.
	 */
	@Override
	public String getDisplayLabel() {
		return FIELD_PROGRAMME_POINT_LIST.getString();
	}


	/**
	 * Delegates entirely to ValidationHelper with this instance; it throws InvalidValuesException
	 * when the helper rejects the values.
	 */
	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public ProgrammeBookingComponent clone() {
		// super.clone copies all fields by reference; Strings, Integers, booleans and enum values
		// can be shared, but the list and the LanguageStrings are mutable and are replaced below.
		ProgrammeBookingComponent clone = (ProgrammeBookingComponent) super.clone();

		// Gives the clone its own list, so adding or removing ids on either object leaves the
		// other unchanged.
		clone.programmePointIdList = CloneHelper.deepCloneArrayList(this.programmePointIdList);

		// Every LanguageString field is replaced with its own copy; a LanguageString field added
		// later must be listed here too, or the clone and the original would share it.
		clone.minBookCountMessage = LanguageString.cloneIfNotNull(this.minBookCountMessage);
		clone.maxBookCountMessage = LanguageString.cloneIfNotNull(this.maxBookCountMessage);
		clone.bookingRulesMessage = LanguageString.cloneIfNotNull(this.bookingRulesMessage);

		clone.bookColumnName = LanguageString.cloneIfNotNull(this.bookColumnName);
		clone.programmeColumnName = LanguageString.cloneIfNotNull(this.programmeColumnName);
		clone.detailColumnName = LanguageString.cloneIfNotNull(this.detailColumnName);
		clone.availableSeatsColumnName = LanguageString.cloneIfNotNull(this.availableSeatsColumnName);
		clone.netAmountColumnName = LanguageString.cloneIfNotNull(this.netAmountColumnName);
		clone.taxRateColumnName = LanguageString.cloneIfNotNull(this.taxRateColumnName);
		clone.taxAmountColumnName = LanguageString.cloneIfNotNull(this.taxAmountColumnName);
		clone.grossAmountColumnName = LanguageString.cloneIfNotNull(this.grossAmountColumnName);
		clone.subtotalColumnName = LanguageString.cloneIfNotNull(this.subtotalColumnName);

		clone.fullyBookedLabel = LanguageString.cloneIfNotNull(this.fullyBookedLabel);

		return clone;
	}


	@Override
	public String toString() {
		// Only the simple class name and htmlId are printed, e.g. "ProgrammeBookingComponent
		// [htmlId=booking1]"; the settings are left out.
		StringBuilder sb = new StringBuilder();
		sb
			.append(this.getClass().getSimpleName())
			.append(" [")
			.append("htmlId=").append( this.getHtmlId() )
			.append("]");
		return sb.toString();
	}


	// ------------------------------------ start of automatically generated setters/getters ------------------------------

	public String getCurrency() {
		return currency;
	}


	public void setCurrency(String currency) {
		this.currency = currency;
	}


	/**
	 * Returns the stored list itself, not a copy, so a caller that changes it changes this
	 * component.
	 */
	@Override
	public List<Long> getProgrammePointIdList() {
		return programmePointIdList;
	}


	/**
	 * Stores the reference as given, null included; later changes by the caller to that list show
	 * through here.
	 */
	public void setProgrammePointIdList(List<Long> programmePointIdList) {
		this.programmePointIdList = programmePointIdList;
	}


	public boolean isOnlyOnlineAvailableOfferings() {
		return onlyOnlineAvailableOfferings;
	}


	public void setOnlyOnlineAvailableOfferings(boolean onlyOnlineAvailableOfferings) {
		this.onlyOnlineAvailableOfferings = onlyOnlineAvailableOfferings;
	}


	public String getOfferingFilter() {
		return offeringFilter;
	}


	public void setOfferingFilter(String offeringFilter) {
		this.offeringFilter = offeringFilter;
	}

	public String getOfferingFilterDescription() {
		return offeringFilterDescription;
	}


	public void setOfferingFilterDescription(String offeringFilterDescription) {
		this.offeringFilterDescription = offeringFilterDescription;
	}


	public boolean isEnableCancelUninvoiced() {
		return enableCancelUninvoiced;
	}


	public void setEnableCancelUninvoiced(boolean enableCancelUninvoiced) {
		this.enableCancelUninvoiced = enableCancelUninvoiced;
	}


	public boolean isEnableCancelInvoiced() {
		return enableCancelInvoiced;
	}


	public void setEnableCancelInvoiced(boolean enableCancelInvoiced) {
		this.enableCancelInvoiced = enableCancelInvoiced;
	}


	public boolean isShowFullyBookedProgrammePoints() {
		return showFullyBookedProgrammePoints;
	}


	public void setShowFullyBookedProgrammePoints(boolean showFullyBookedProgrammePoints) {
		this.showFullyBookedProgrammePoints = showFullyBookedProgrammePoints;
	}


	public Integer getMinBookCount() {
		return minBookCount;
	}


	/**
	 * Accepts null, which clears the limit; no range check is made, and negative values are stored
	 * as well.
	 */
	public void setMinBookCount(Integer minBookCount) {
		this.minBookCount = minBookCount;
	}


	public Integer getMaxBookCount() {
		return maxBookCount;
	}


	public void setMaxBookCount(Integer maxBookCount) {
		this.maxBookCount = maxBookCount;
	}

	public Integer getMaxBookPerPpCount() {
		return maxBookPerPpCount;
	}


	public void setMaxBookPerPpCount(Integer maxBookPerPpCount) {
		this.maxBookPerPpCount = maxBookPerPpCount;
	}


	public LanguageString getMinBookCountMessage() {
		return minBookCountMessage;
	}


	public void setMinBookCountMessage(LanguageString minBookCountMessage) {
		this.minBookCountMessage = minBookCountMessage;
	}


	public LanguageString getMaxBookCountMessage() {
		return maxBookCountMessage;
	}


	public void setMaxBookCountMessage(LanguageString maxBookCountMessage) {
		this.maxBookCountMessage = maxBookCountMessage;
	}


	public String getBookingRules() {
		return bookingRules;
	}


	public void setBookingRules(String bookingRules) {
		this.bookingRules = bookingRules;
	}


	public LanguageString getBookingRulesMessage() {
		return bookingRulesMessage;
	}


	public void setBookingRulesMessage(LanguageString bookingRulesMessage) {
		this.bookingRulesMessage = bookingRulesMessage;
	}


	public String getBookingRulesDescription() {
		return bookingRulesDescription;
	}


	public void setBookingRulesDescription(String bookingRulesDescription) {
		this.bookingRulesDescription = bookingRulesDescription;
	}


	public LanguageString getBookColumnName() {
		return bookColumnName;
	}

	public void setBookColumnName(LanguageString bookColumnName) {
		this.bookColumnName = bookColumnName;
	}

	public LanguageString getProgrammeColumnName() {
		return programmeColumnName;
	}

	public void setProgrammeColumnName(LanguageString programmeColumnName) {
		this.programmeColumnName = programmeColumnName;
	}

	/**
	 * Replaces a null field with the default and writes it back, so calling this getter can change
	 * the object's state.
	 */
	public ProgrammeBookingComponentProgrammeContent getProgrammeColumnContent() {
		if (programmeColumnContent == null) {
			programmeColumnContent = PROGRAMME_COLUMN_CONTENT_DEFAULT;
		}

		return programmeColumnContent;
	}


	public void setProgrammeColumnContent(ProgrammeBookingComponentProgrammeContent programmeColumnContent) {
		// Throws NullPointerException on null, so in normal use a null can only reach the field
		// through direct access or deserialization, and the getter then repairs it.
		Objects.requireNonNull(programmeColumnContent);
		this.programmeColumnContent = programmeColumnContent;
	}


	public boolean isShowDetailColumn() {
		return showDetailColumn;
	}


	public void setShowDetailColumn(boolean showDetailColumn) {
		this.showDetailColumn = showDetailColumn;
	}

	public LanguageString getDetailColumnName() {
		return detailColumnName;
	}

	public void setDetailColumnName(LanguageString detailColumnName) {
		this.detailColumnName = detailColumnName;
	}

	/**
	 * Same null repair as getProgrammeColumnContent: a null field is set to
	 * DETAIL_COLUMN_CONTENT_DEFAULT before it is returned.
	 */
	public ProgrammeBookingComponentDetailContent getDetailColumnContent() {
		if (detailColumnContent == null) {
			detailColumnContent = DETAIL_COLUMN_CONTENT_DEFAULT;
		}

		return detailColumnContent;
	}


	public void setDetailColumnContent(ProgrammeBookingComponentDetailContent detailColumnContent) {
		// Rejects null in the same way as setProgrammeColumnContent, keeping the two content
		// fields consistent.
		Objects.requireNonNull(detailColumnContent);
		this.detailColumnContent = detailColumnContent;
	}

	public boolean isShowAvailableSeatsColumn() {
		return showAvailableSeatsColumn;
	}


	public void setShowAvailableSeatsColumn(boolean showAvailableSeatsColumn) {
		this.showAvailableSeatsColumn = showAvailableSeatsColumn;
	}

	public LanguageString getAvailableSeatsColumnName() {
		return availableSeatsColumnName;
	}

	public void setAvailableSeatsColumnName(LanguageString availableSeatsColumnName) {
		this.availableSeatsColumnName = availableSeatsColumnName;
	}

	public boolean isShowNetAmountColumn() {
		return showNetAmountColumn;
	}


	public void setShowNetAmountColumn(boolean showNetAmountColumn) {
		this.showNetAmountColumn = showNetAmountColumn;
	}

	public LanguageString getNetAmountColumnName() {
		return netAmountColumnName;
	}

	public void setNetAmountColumnName(LanguageString netAmountColumnName) {
		this.netAmountColumnName = netAmountColumnName;
	}

	public boolean isShowTaxRateColumn() {
		return showTaxRateColumn;
	}


	public void setShowTaxRateColumn(boolean showTaxRateColumn) {
		this.showTaxRateColumn = showTaxRateColumn;
	}

	public LanguageString getTaxRateColumnName() {
		return taxRateColumnName;
	}

	public void setTaxRateColumnName(LanguageString taxRateColumnName) {
		this.taxRateColumnName = taxRateColumnName;
	}

	public boolean isShowTaxAmountColumn() {
		return showTaxAmountColumn;
	}


	public void setShowTaxAmountColumn(boolean showTaxAmountColumn) {
		this.showTaxAmountColumn = showTaxAmountColumn;
	}

	public LanguageString getTaxAmountColumnName() {
		return taxAmountColumnName;
	}

	public void setTaxAmountColumnName(LanguageString taxAmountColumnName) {
		this.taxAmountColumnName = taxAmountColumnName;
	}

	public boolean isShowGrossAmountColumn() {
		return showGrossAmountColumn;
	}


	public void setShowGrossAmountColumn(boolean showGrossAmountColumn) {
		this.showGrossAmountColumn = showGrossAmountColumn;
	}

	public LanguageString getGrossAmountColumnName() {
		return grossAmountColumnName;
	}

	public void setGrossAmountColumnName(LanguageString grossAmountColumnName) {
		this.grossAmountColumnName = grossAmountColumnName;
	}

	public boolean isShowSubtotalColumn() {
		return showSubtotalColumn;
	}


	public void setShowSubtotalColumn(boolean showSubtotalColumn) {
		this.showSubtotalColumn = showSubtotalColumn;
	}

	public LanguageString getSubtotalColumnName() {
		return subtotalColumnName;
	}

	public void setSubtotalColumnName(LanguageString subtotalColumnName) {
		this.subtotalColumnName = subtotalColumnName;
	}

	/**
	 * Returns the stored LanguageString itself, so changes made through the returned object affect
	 * this component; clone is the way to get an independent copy.
	 */
	public LanguageString getFullyBookedLabel() {
		return fullyBookedLabel;
	}

	public void setFullyBookedLabel(LanguageString fullyBookedLabel) {
		this.fullyBookedLabel = fullyBookedLabel;
	}

	// ------------------------------------ end of automatically generated setters/getters --------------------------------


}
