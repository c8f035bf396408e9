/*
 * Holds the parsed customer configuration, a global document and an optional event document, and
 * serves it to the section classes that wrap it. Section getters lazily build one wrapper per
 * section and hand it this instance. Field wrappers are cached per XPath string, so every path
 * resolves to one shared FieldConfigParameterSet. Booleans are read as XPath attributes: the event
 * context checks the event document, then the global one, then the default, while the global
 * context skips the event document. Only annotated members are bound by JAXB, and marshalling
 * calls the lazy getters, which fills the caches.
 */
package com.gallabex.messeinfo.config.parameterset;

import com.gallabex.messeinfo.config.Config;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom2.Attribute;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;
import org.jdom2.xpath.XPathExpression;
import org.jdom2.xpath.XPathFactory;

@XmlRootElement(name="configParameterSet")
@XmlAccessorType(XmlAccessType.NONE)
public class ConfigParameterSet implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every section path in this package is built on this root element path.
     */
    public static final String XPATH = "/brirotra-config";

    /**
     * Carried only as an XML attribute; none of the lookups here read it.
     */
    private Long eventPK;

    /**
     * Either document stays null when its Config is not given, and every lookup checks for null
     * before reading.
     */
    private Document customerGlobalDoc;
    private Document customerEventDoc;

    /**
     * Keyed by the full XPath string and never pruned, so any code that builds the same path
     * string gets the same entry.
     */
    private Map<String, FieldConfigParameterSet> fieldConfigParameterMap
        = new HashMap<String, FieldConfigParameterSet>();

    private ConfigConfigParameterSet configConfigParameterSet;
    private SalutationConfigParameterSet salutationConfigParameterSet;
    private InvitationCardConfigParameterSet invitationCardConfigParameterSet;
    private AddressLabelConfigParameterSet addressLabelConfigParameterSet;
    private EventConfigParameterSet eventConfigParameterSet;
    private InvoiceConfigParameterSet invoiceConfigParameterSet;
    private ProfileConfigParameterSet profileConfigParameterSet;
    private GlobalPortalConfigParameterSet portalConfigParameterSet;

    /**
     * Leaves both documents null, so every boolean lookup returns its default.
     */
    public ConfigParameterSet() {
    }

    /**
     * Parses each Config's data into a JDOM document. A null Config leaves the matching document
     * null, and the constructor declares JDOMException for a failed parse.
     */
    public ConfigParameterSet(Config globalCustomerConfig, Config eventCustomerConfig) throws JDOMException {
        if (globalCustomerConfig != null) {
            this.customerGlobalDoc = new XMLContainer(globalCustomerConfig.getConfigData()).getDocument();
        }
        if (eventCustomerConfig != null) {
            this.customerEventDoc = new XMLContainer(eventCustomerConfig.getConfigData()).getDocument();
        }
    }


    /**
     * Returns the cached wrapper for xPath, or creates one bound to this set, stores it and
     * returns it. For example, two calls with "/brirotra-config/hotel" return the same object.
     */
    public FieldConfigParameterSet getFieldConfigParameterSet(String xPath) {
        FieldConfigParameterSet fieldConfigParameterSet = this.fieldConfigParameterMap.get(xPath);
        if (fieldConfigParameterSet == null) {
            fieldConfigParameterSet = new FieldConfigParameterSet(xPath, this);
            this.fieldConfigParameterMap.put(xPath, fieldConfigParameterSet);
        }
        return fieldConfigParameterSet;
    }


    @XmlAttribute
    public Long getEventPK() {
        return eventPK;
    }
    public void setEventPK(Long eventPK) {
        this.eventPK = eventPK;
    }

    /**
     * Created on first call and reused afterwards. Passing this makes the section read this set's
     * documents.
     */
    @XmlElement
    public ConfigConfigParameterSet getConfig() {
        if (this.configConfigParameterSet == null) {
            this.configConfigParameterSet = new ConfigConfigParameterSet(this);
        }
        return this.configConfigParameterSet;
    }

    @XmlElement
    public SalutationConfigParameterSet getSalutation() {
        if (this.salutationConfigParameterSet == null) {
            this.salutationConfigParameterSet = new SalutationConfigParameterSet(this);
        }
        return this.salutationConfigParameterSet;
    }

    @XmlElement
    public InvitationCardConfigParameterSet getInvitationCard() {
        if (this.invitationCardConfigParameterSet == null) {
            this.invitationCardConfigParameterSet = new InvitationCardConfigParameterSet(this);
        }
        return this.invitationCardConfigParameterSet;
    }

    @XmlElement
    public AddressLabelConfigParameterSet getAddressLabel() {
        if (this.addressLabelConfigParameterSet == null) {
            this.addressLabelConfigParameterSet = new AddressLabelConfigParameterSet(this);
        }
        return this.addressLabelConfigParameterSet;
    }

    /**
     * The path string is rebuilt on each call, but the map lookup returns the same cached wrapper
     * every time.
     */
    @XmlElement
    public FieldConfigParameterSet getProgramme() {
        String xPath = XPATH + "/programme";
        return getFieldConfigParameterSet(xPath);
    }

    @XmlElement
    public FieldConfigParameterSet getHotel() {
        String xPath = XPATH + "/hotel";
        return getFieldConfigParameterSet(xPath);
    }

    @XmlElement
    public FieldConfigParameterSet getGateDevice() {
        String xPath = XPATH + "/gateDevice";
        return getFieldConfigParameterSet(xPath);
    }

    @XmlElement
    public EventConfigParameterSet getEvent() {
        if (this.eventConfigParameterSet == null) {
            this.eventConfigParameterSet = new EventConfigParameterSet(this);
        }
        return this.eventConfigParameterSet;
    }

    @XmlElement
    public InvoiceConfigParameterSet getInvoiceDetails() {
        if (this.invoiceConfigParameterSet == null) {
            this.invoiceConfigParameterSet = new InvoiceConfigParameterSet(this);
        }
        return this.invoiceConfigParameterSet;
    }

    @XmlElement
    public ProfileConfigParameterSet getProfile() {
        if (this.profileConfigParameterSet == null) {
            this.profileConfigParameterSet = new ProfileConfigParameterSet(this);
        }
        return this.profileConfigParameterSet;
    }

    @XmlElement
    public GlobalPortalConfigParameterSet getPortal() {
        if (this.portalConfigParameterSet == null) {
            this.portalConfigParameterSet = new GlobalPortalConfigParameterSet(this);
        }
        return this.portalConfigParameterSet;
    }


    /**
     * Event beats global, and global beats the default. With event "false", global "true" and
     * default true, the result is false. With no event attribute, the global value applies, and
     * with neither, _default applies. An unparseable attribute counts as absent.
     */
    public boolean getBooleanInEventContext(String xPath, boolean _default) {
        Boolean result = _default;
        
        Boolean customerValue = null;
        // if no specific event defined settings are available, take global settings
        if (this.customerEventDoc != null) {
            Boolean attributeBoolean = getBooleanAttribute(this.customerEventDoc, xPath);
            if (attributeBoolean != null) {
                customerValue = attributeBoolean;
            }
        }
        if (customerValue == null && this.customerGlobalDoc != null) {
            Boolean attributeBoolean = getBooleanAttribute(this.customerGlobalDoc, xPath);
            if (attributeBoolean != null) {
                customerValue = attributeBoolean;
            }
        }
        if (customerValue != null) {
            result = customerValue;
        }

        return result;
    }

    /**
     * Ignores the event document entirely, so an event-level value never affects settings read
     * through here.
     */
    public boolean getBooleanInGlobalContext(String xPath, boolean _default) {
        Boolean result = null;
        
        if (this.customerGlobalDoc != null) {
            Boolean attributeBoolean = getBooleanAttribute(this.customerGlobalDoc, xPath);
            if (attributeBoolean != null) {
                result = attributeBoolean.booleanValue();
            }
        }
        if (result == null) {
            result = _default;
        }

        return result;
    }


    /**
     * Returns null when the document is null, the attribute is missing, or TypeHelper.toBoolean
     * throws ParseException. That exception is printed and swallowed, so callers fall back to
     * their defaults.
     */
    public static Boolean getBooleanAttribute(Document document, String xPath) {
        Boolean booleanValue = null;
        Attribute attribute = getAttribute(document, xPath);
        if (attribute != null) {
            String attributeValue = attribute.getValue();
            if (attributeValue != null) {
                try {
                    booleanValue = TypeHelper.toBoolean(attributeValue);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return booleanValue;
    }



    public static Attribute getAttribute(Document document, String xPath) {
        Attribute attribute = null;
        if (document != null) {
            // The expression is compiled on every call, and no compiled form is kept.
            XPathExpression<Object> xPathExpression = XPathFactory.instance().compile(xPath);
            List<Object> list = xPathExpression.evaluate(document);
            if (list != null && list.size() > 0) {
                Object firstItem = list.get(0);
                // Only the first match counts. If it is not an Attribute, the result is null even
                // when later matches are attributes.
                if (firstItem instanceof Attribute) {
                    attribute = (Attribute) firstItem;
                }
            }
        }
        return attribute;
    }
    
    /**
     * Uses the same first-match rule as getAttribute but accepts only an Element; the boolean
     * lookups do not use it.
     */
    public static Element getElement(Document document, String xPath) {
        Element element = null; 
        if (document != null) {
            XPathExpression<Object> xPathExpression = XPathFactory.instance().compile(xPath);
            List<Object> list = xPathExpression.evaluate(document);
            if (list != null && list.size() > 0) {
                Object firstItem = list.get(0);
                if (firstItem instanceof Element) {
                    element = (Element) firstItem;
                }
            }
        }
        return element;
    }

    
    /**
     * Writes the class name, then each document with its label. A missing document renders as, for
     * example, "customerEventDoc:null".
     */
    @Override
    public String toString() {
        XMLOutputter xmlOutputter = new XMLOutputter(Format.getPrettyFormat());
        
        StringBuilder sb = new StringBuilder();

        sb.append(this.getClass().getName());
        sb.append("\n");

        ConfigParameterSet.append(xmlOutputter, sb, "customerGlobalDoc:", customerGlobalDoc);
        ConfigParameterSet.append(xmlOutputter, sb, "customerEventDoc:", customerEventDoc);
        
        return sb.toString();
    }


    /**
     * Appends the label, then either a newline, the pretty-printed document and another newline,
     * or "null" placed directly after the label.
     */
    public static void append(XMLOutputter xmlOutputter, StringBuilder sb, String docName, Document doc) {
        sb.append(docName);
        if (doc != null) {
            sb.append("\n");
            sb.append(xmlOutputter.outputString(doc));
            sb.append("\n");
        }
        else {
            sb.append("null\n");
        }
    }

}
