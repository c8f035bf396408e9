/*
 * Holds the settings of a portal component that lists streams for a set of programme points. The
 * settings are the programme point ids, the default omit filters and whether their buttons are
 * shown, which time and description fields appear, what fills each entry's title and description,
 * and two localized button labels. JAXB reads and writes only the annotated fields, because the
 * access type is NONE. Instances come from the static build factories, which assign a random UUID
 * id and fill both button labels in every requested language. clone replaces the list and both
 * labels on the superclass copy, so the clone does not share those references.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.messeinfo.participant.ParticipantLabel;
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
import java.util.UUID;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class StreamComponent
extends Component
implements ProgrammePointIdListProvider {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to StreamComponent itself, so each FieldMetadata below is tied to this class; the
	 * string each one passes must match a field name declared here, so a field rename needs the
	 * same change in its string.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	public static final FieldMetadata FIELD_PROGRAMME_POINT_LIST = new FieldMetadata(CLASS, "programmePointIdList");

	public static final FieldMetadata FIELD_OMIT_LOCKED_DEFAULT = new FieldMetadata(CLASS, "omitLockedDefault");
	public static final FieldMetadata FIELD_OMIT_UNAVAILABLE_NOW_DEFAULT = new FieldMetadata(CLASS, "omitUnavailableNowDefault");

	public static final FieldMetadata FIELD_SHOW_OMIT_LOCKED_BUTTON = new FieldMetadata(CLASS, "showOmitLockedButton");
	public static final FieldMetadata FIELD_SHOW_OMIT_UNAVAILABLE_NOW_BUTTON = new FieldMetadata(CLASS, "showOmitUnavailableNowButton");

	public static final FieldMetadata FIELD_SHOW_DESCRIPTION = new FieldMetadata(CLASS, "showDescription");
	public static final FieldMetadata FIELD_SHOW_LIVE_STREAM_START = new FieldMetadata(CLASS, "showLiveStreamStart");
	public static final FieldMetadata FIELD_SHOW_LIVE_STREAM_END = new FieldMetadata(CLASS, "showLiveStreamEnd");
	public static final FieldMetadata FIELD_SHOW_VIDEO_STREAM_AVAILABLE_FROM = new FieldMetadata(CLASS, "showVideoStreamAvailableFrom");
	public static final FieldMetadata FIELD_SHOW_VIDEO_STREAM_AVAILABLE_UNTIL = new FieldMetadata(CLASS, "showVideoStreamAvailableUntil");
	public static final FieldMetadata FIELD_SHOW_VIDEO_STREAM_DURATION = new FieldMetadata(CLASS, "showVideoStreamDuration");

	/**
	 * StreamComponent.CLASS is the same value as the bare CLASS used by the other entries.
	 */
	public static final FieldMetadata FIELD_TITLE_CONTENT = new FieldMetadata(StreamComponent.CLASS, "titleContent");
	public static final FieldMetadata FIELD_DESCRIPTION_CONTENT = new FieldMetadata(StreamComponent.CLASS, "descriptionContent");

	public static final FieldMetadata FIELD_OMIT_LOCKED_BUTTON_LABEL = new FieldMetadata(CLASS, "omitLockedButtonLabel");
	public static final FieldMetadata FIELD_OMIT_UNAVAILABLE_NOW_BUTTON_LABEL = new FieldMetadata(CLASS, "omitUnavailableNowButtonLabel");



    /**
     * Written as a programmePointList wrapper element with one id element per entry; build never
     * sets it, so it stays null until a setter or unmarshalling fills it.
     */
    @XmlElement(name="id")
    @XmlElementWrapper(name="programmePointList")
	protected List<Long> programmePointIdList;


    /**
     * Every boolean setting starts false, so a freshly built component has both omit filters off
     * and every show flag off until it is configured.
     */
    @XmlElement
    protected boolean omitLockedDefault;

    @XmlElement
    protected boolean omitUnavailableNowDefault;


    @XmlElement
    protected boolean showOmitLockedButton;

    @XmlElement
    protected boolean showOmitUnavailableNowButton;


    @XmlElement
    protected boolean showDescription;


    @XmlElement
    protected boolean showLiveStreamStart;

    @XmlElement
    protected boolean showLiveStreamEnd;


	@XmlElement
    protected boolean showVideoStreamAvailableFrom;

	@XmlElement
    protected boolean showVideoStreamAvailableUntil;

	@XmlElement
    protected boolean showVideoStreamDuration;


    /**
     * These initializers run on every construction, including JAXB's, so a document without a
     * titleContent or descriptionContent element still yields NAME and INFO.
     */
    @XmlElement
    protected StreamComponentTitleContent titleContent = StreamComponentTitleContent.NAME;

    @XmlElement
    protected StreamComponentDescriptionContent descriptionContent = StreamComponentDescriptionContent.INFO;


    /**
     * Both labels are LanguageStrings written through LanguageStringAdapter; build fills them, the
     * private constructor alone leaves them null.
     */
    @XmlElement
    @XmlJavaTypeAdapter(LanguageStringAdapter.class)
    protected LanguageString omitLockedButtonLabel;

    @XmlElement
    @XmlJavaTypeAdapter(LanguageStringAdapter.class)
    protected LanguageString omitUnavailableNowButtonLabel;



    /**
     * Private, so code outside the class must go through build; JAXB can still call a private
     * no-argument constructor when unmarshalling.
     */
    private StreamComponent() {
    }

    /**
     * The builder gets "en" as its default language plus the requested languages, and each label
     * is built from the default text that its FieldMetadata supplies; the id is a fresh random
     * UUID string on every call.
     */
    public static StreamComponent build(Collection<String> languages) {
        final String DEFAULT_LANG = "en";
        StreamComponent component = new StreamComponent();
        component.id = UUID.randomUUID().toString();

        LanguageStringBuilder builder = new LanguageStringBuilder(DEFAULT_LANG, languages);

        component.setOmitLockedButtonLabel( builder.build( FIELD_OMIT_LOCKED_BUTTON_LABEL.getDefault() ) );
        component.setOmitUnavailableNowButtonLabel( builder.build( FIELD_OMIT_UNAVAILABLE_NOW_BUTTON_LABEL.getDefault() ) );

        return component;
    }

    public static StreamComponent build(Collection<String> languages, String htmlId) {
        // Same as the one-argument build, then htmlId is set; a null htmlId is stored as given.
        StreamComponent component = build(languages);
        component.htmlId = htmlId;
        return component;
    }

	@Override
	public String getDisplayLabel() {
		// The same localized text for every instance, whatever the settings hold.
		return ParticipantLabel.ProgrammePointStreams.getString();
	}

	// -------------------------------------------------------------------------
	// Validation
	// -------------------------------------------------------------------------

	@Override
	public void validate() throws InvalidValuesException {
		// Any InvalidValuesException comes from ValidationHelper and propagates unchanged.
		ValidationHelper.validate(this);
	}

	@Override
	public StreamComponent clone() {
		// The boolean and enum fields need no further work: primitives are copied by value and
		// enum constants are singletons that can be shared.
		StreamComponent clone = (StreamComponent) super.clone();
		// The id list may be null here, because build never assigns it.
		clone.programmePointIdList = CloneHelper.deepCloneArrayList(this.programmePointIdList);
		clone.omitLockedButtonLabel = LanguageString.cloneIfNotNull(omitLockedButtonLabel);
		clone.omitUnavailableNowButtonLabel = LanguageString.cloneIfNotNull(omitUnavailableNowButtonLabel);

		return clone;
	}

    @Override
    public String toString() {
        // Only htmlId is printed; none of the stream settings appear.
        return new StringBuilder(getClass().getSimpleName())
            .append(" [")
            .append("htmlId=").append(getHtmlId())
            .append("]")
            .toString();
    }


	// -------------------------------------------------------------------------
	// ProgrammePointIdListProvider
	// -------------------------------------------------------------------------

	@Override
	public List<Long> getProgrammePointIdList() {
		// Hands out the stored list itself, so a caller's changes to it also change this
		// component.
		return programmePointIdList;
	}

	public void setProgrammePointIdList(List<Long> programmePointIdList) {
		// Stores the caller's list reference as given.
		this.programmePointIdList = programmePointIdList;
	}


	public boolean isOmitLockedDefault() {
		return omitLockedDefault;
	}

	public void setOmitLockedDefault(boolean omitLockedDefault) {
		this.omitLockedDefault = omitLockedDefault;
	}


	public boolean isOmitUnavailableNowDefault() {
		return omitUnavailableNowDefault;
	}

	public void setOmitUnavailableNowDefault(boolean omitUnavailableNowDefault) {
		this.omitUnavailableNowDefault = omitUnavailableNowDefault;
	}


	public boolean isShowOmitLockedButton() {
		return showOmitLockedButton;
	}

	public void setShowOmitLockedButton(boolean showOmitLockedButton) {
		this.showOmitLockedButton = showOmitLockedButton;
	}

	public boolean isShowOmitUnavailableNowButton() {
		return showOmitUnavailableNowButton;
	}

	public void setShowOmitUnavailableNowButton(boolean showOmitUnavailableNowButton) {
		this.showOmitUnavailableNowButton = showOmitUnavailableNowButton;
	}


	public boolean isShowDescription() {
		return showDescription;
	}

	public void setShowDescription(boolean showDescription) {
		this.showDescription = showDescription;
	}

	public boolean isShowLiveStreamStart() {
		return showLiveStreamStart;
	}

	public void setShowLiveStreamStart(boolean showLiveStreamStart) {
		this.showLiveStreamStart = showLiveStreamStart;
	}

	public boolean isShowLiveStreamEnd() {
		return showLiveStreamEnd;
	}

	public void setShowLiveStreamEnd(boolean showLiveStreamEnd) {
		this.showLiveStreamEnd = showLiveStreamEnd;
	}

	public boolean isShowVideoStreamAvailableFrom() {
		return showVideoStreamAvailableFrom;
	}

	public void setShowVideoStreamAvailableFrom(boolean showVideoStreamAvailableFrom) {
		this.showVideoStreamAvailableFrom = showVideoStreamAvailableFrom;
	}

	public boolean isShowVideoStreamAvailableUntil() {
		return showVideoStreamAvailableUntil;
	}

	public void setShowVideoStreamAvailableUntil(boolean showVideoStreamAvailableUntil) {
		this.showVideoStreamAvailableUntil = showVideoStreamAvailableUntil;
	}

	public boolean isShowVideoStreamDuration() {
		return showVideoStreamDuration;
	}

	public void setShowVideoStreamDuration(boolean showVideoStreamDuration) {
		this.showVideoStreamDuration = showVideoStreamDuration;
	}


	public StreamComponentTitleContent getTitleContent() {
		return titleContent;
	}

	public void setTitleContent(StreamComponentTitleContent titleContent) {
		this.titleContent = titleContent;
	}

	public StreamComponentDescriptionContent getDescriptionContent() {
		return descriptionContent;
	}

	public void setDescriptionContent(StreamComponentDescriptionContent descriptionContent) {
		this.descriptionContent = descriptionContent;
	}

	/**
	 * Null when the component was made by the private constructor without build or the setter.
	 */
	public LanguageString getOmitLockedButtonLabel() {
		return omitLockedButtonLabel;
	}

	public void setOmitLockedButtonLabel(LanguageString omitLockedButtonLabel) {
		this.omitLockedButtonLabel = omitLockedButtonLabel;
	}

	public LanguageString getOmitUnavailableNowButtonLabel() {
		return omitUnavailableNowButtonLabel;
	}

	public void setOmitUnavailableNowButtonLabel(LanguageString omitUnavailableNowButtonLabel) {
		this.omitUnavailableNowButtonLabel = omitUnavailableNowButtonLabel;
	}

}
