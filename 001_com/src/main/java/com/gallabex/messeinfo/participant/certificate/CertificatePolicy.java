/*
 * Wraps a certificatePolicy XML element and presents its certificate children and efnSettings
 * children as lazily built wrapper objects. Both lists are read from the XML on first access and
 * cached, so later changes must go through setCertificateList or addCertificate, which edit the
 * cache and the XML together. The root element's own attributes form the default EFNSettings.
 * getMatchingEFNSettings walks the efnSettings children in document order and returns the first
 * whose participant-type and custom-field conditions both hold, falling back to that default.
 */
package com.gallabex.messeinfo.participant.certificate;

import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.util.StringHelper;
import com.gallabex.xml.XMLContainer;
import com.gallabex.xml.XMLParameter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdom2.Element;
import org.jdom2.JDOMException;

public class CertificatePolicy extends XMLParameter implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final String ROOT_NAME = "certificatePolicy";

    /**
     * Used only by efnSettingsMatchCustomField, which passes it the trimmed name and value and the
     * operator of each candidate rule.
     */
    private CertificateCustomFieldEvaluator customFieldEvaluator = new CertificateCustomFieldEvaluator();

    /**
     * Built on the root element itself rather than on a child, so its flags and conditions are the
     * root's attributes.
     */
    private EFNSettings defaultEFNSettings;
    /**
     * Null until getCertificateList first reads the XML; afterwards it is the single list that all
     * certificate methods share and edit.
     */
    private List<Certificate> certificateList = null;
    /**
     * Null until getEFNSettingsList first reads the XML; nothing here edits it afterwards.
     */
    private List<EFNSettings> efnSettingsList = null;


    public CertificatePolicy() {
        super();

        defaultEFNSettings = new EFNSettings(xmlContainer, getRootElement());
    }

    public CertificatePolicy(XMLContainer xmlContainer) {
        super(xmlContainer);

        defaultEFNSettings = new EFNSettings(xmlContainer, getRootElement());
    }

    public CertificatePolicy(String xmlSource) throws JDOMException {
        this(new XMLContainer(xmlSource));

        defaultEFNSettings = new EFNSettings(xmlContainer, getRootElement());
    }


    @Override
    public String getRootName() {
        return ROOT_NAME;
    }


    public EFNSettings getDefaultEFNSettings() {
        return defaultEFNSettings;
    }

    /**
     * Efn settings children added to the XML after the first call are not seen, because the cached
     * list is never rebuilt. With no such children the list is empty and matching falls through to
     * the default.
     */
    public List<EFNSettings> getEFNSettingsList() {
        if (efnSettingsList == null) {
            List<Element> efnSettingsChildren = getRootElement().getChildren(EFNSettings.ROOT_NAME);
            efnSettingsList = new ArrayList<EFNSettings>(efnSettingsChildren.size());
            for (Element efnSettingsElement : efnSettingsChildren) {
                EFNSettings efnSettings = new EFNSettings(xmlContainer, efnSettingsElement);
                efnSettingsList.add(efnSettings);
            }
        }
        return Collections.unmodifiableList(efnSettingsList);
    }

    /**
     * @param participantCVO
     * @return returns the first matching EFNSettings, if no EFNSettings apply returns the default
     */
    public EFNSettings getMatchingEFNSettings(ParticipantCVO participantCVO) {
        // Order matters: rules are tried in document order, so an earlier, broader rule hides a
        // later, narrower one.
        for (EFNSettings efnSettings : getEFNSettingsList()) {
            if (efnSettingsMatchParticipantType(efnSettings, participantCVO)) {
                if (efnSettingsMatchCustomField(efnSettings, participantCVO)) {
                    return efnSettings;
                }
            }
        }
        return defaultEFNSettings;
    }

    private boolean efnSettingsMatchParticipantType(EFNSettings efnSettings, ParticipantCVO participantCVO) {
        // if participantTypeIDs in EFNSettings are present, but not matching fail immediately
        List<Long> participantTypeIDs = efnSettings.getParticipantTypeIDs();
        // either there are no IDs in EFNSettings, or participantType is matching
        if (participantTypeIDs != null && !participantTypeIDs.isEmpty()) {
            // Example: with IDs [3, 7], a participant of type 5 fails here, while a participant of
            // type 7 goes on to the custom-field check.
            if (!participantTypeIDs.contains(participantCVO.getParticipantTypeId())) {
                return false;
            }
        }
        return true;
    }

    private boolean efnSettingsMatchCustomField(EFNSettings efnSettings, ParticipantCVO participantCVO) {
        // Names and values are trimmed here at match time, while EFNSettings keeps the attribute
        // text untrimmed.
        String customFieldName = StringHelper.trim(efnSettings.getCustomFieldName());
        String customFieldValue = StringHelper.trim(efnSettings.getCustomFieldValue());
        Operator customFieldOperator = efnSettings.getCustomFieldOperator();

        return customFieldEvaluator.isMatching(participantCVO, customFieldName, customFieldOperator, customFieldValue);
    }

    /**
     * Unlike getEFNSettingsList, this returns the cached list itself, so a caller that adds to it
     * directly changes the cache but not the XML.
     */
    public List<Certificate> getCertificateList() {
        if (certificateList == null) {
            List<Element> certificateChildren = getRootElement().getChildren(Certificate.ROOT_ELEMENT);
            certificateList = new ArrayList<Certificate>(certificateChildren.size());
            for (Element certificateElement : certificateChildren) {
                Certificate certificate = new Certificate(xmlContainer, certificateElement);
                certificateList.add(certificate);
            }
        }
        return certificateList;
    }

    public void setCertificateList(List<Certificate> certificates) {
        // Copy first, as the argument may be the cached list itself.
        if (certificates != null) certificates = new ArrayList<Certificate>(certificates);
        // Calling the getter loads the cache if needed, so addAll below always has a list to fill.
        getCertificateList().clear();

        Element rootElement = getRootElement();
        // Every certificate child goes, including ones not in the new list; a null argument leaves
        // the policy with no certificates.
        rootElement.removeChildren(Certificate.ROOT_ELEMENT);

        if (certificates != null) {
            getCertificateList().addAll(certificates);
            for (Certificate certificate : certificates) {
                Element certificateElement = certificate.getRootElement();
                certificateElement.detach();    // does nothing when it hasn't a parent

                // Appending in argument order keeps the XML order equal to the list order.
                rootElement.addContent(certificateElement);
            }
        }
    }

    public Certificate addCertificate() {
        // Without this, a first lazy load after the new element is added would read it from the
        // XML and the add below would list it a second time.
        getCertificateList();
        // the Certificates List will only be lazily loaded if it is not already

        Element certificateElement = new Element(Certificate.ROOT_ELEMENT);
        getRootElement().addContent(certificateElement);

        Certificate certificate = new Certificate(xmlContainer, certificateElement);
        getCertificateList().add(certificate);
        return certificate;
    }


    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // EFNSettings.hashCode ignores participant type IDs, so two policies whose defaults differ
        // only in those IDs hash the same.
        result = prime * result + defaultEFNSettings.hashCode();
        // The certificate list is loaded here if needed, so it always contributes.
        result = prime * result + getCertificateList().hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // getClass rather than instanceof, so a subclass instance is never equal to a plain
        // CertificatePolicy.
        if (getClass() != obj.getClass())
            return false;
        CertificatePolicy other = (CertificatePolicy)obj;
        if (defaultEFNSettings == null) {
            if (other.defaultEFNSettings != null)
                return false;
        } else if (!defaultEFNSettings.equals(other.defaultEFNSettings)) {
            return false;
        }
        // Both sides' certificate lists may be loaded from XML by this comparison; the efnSettings
        // children are not compared here.
        if (!getCertificateList().equals(other.getCertificateList())) {
            return false;
        }
        return super.equals(other);
    }

}
