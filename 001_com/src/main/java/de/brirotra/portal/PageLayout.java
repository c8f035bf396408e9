/*
 * Persists a portal page layout as a JPA entity: localized texts, style settings, files attached
 * through REF_ID, and a list of links stored in one XML column. The links live in the transient
 * linkList and reach the database only through getLinksXml and setLinksXml, which JPA calls as a
 * property pair. The image getters pass a PageLayoutFile type and a language to FileFinder, which
 * picks the best matching File or FileSummary. The style methods split styleTemplate into a class
 * name and a resource name, then load the template, its .properties defaults and its .default.css
 * from the classpath next to that class. clone and copy produce detached copies for editing or
 * duplicating a layout.
 */
package de.brirotra.portal;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.FileHelper;
import com.gallabex.util.StreamHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.common.File;
import de.brirotra.common.FileFinder;
import de.brirotra.common.FileSummary;
import de.brirotra.core.EditTrackingEntity;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.util.XmlHelper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.annotations.BatchSize;

@Entity
@Table(name="PORTAL_PAGE_LAYOUT")
@Access(AccessType.FIELD)
public class PageLayout
extends EditTrackingEntity<Long> {


	private static final long serialVersionUID = 1L;

    /**
     * Resolves to PageLayout itself, so the FieldMetadata constants below are bound to this class
     * without naming it again.
     */
    private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

    /**
     * Each constant pairs this class with a field name for validation metadata; PORTAL refers to
     * the portalId field, not the portal association.
     */
    public static final FieldMetadata PORTAL      = new FieldMetadata(CLASS, "portalId");
    public static final FieldMetadata NAME        = new FieldMetadata(CLASS, "name");
    public static final FieldMetadata DESCRIPTION = new FieldMetadata(CLASS, "description");
    public static final FieldMetadata MENU_TEXT   = new FieldMetadata(CLASS, "menuText");
    public static final FieldMetadata HEADER_TEXT = new FieldMetadata(CLASS, "headerText");
    public static final FieldMetadata FOOTER_TEXT = new FieldMetadata(CLASS, "footerText");
    public static final FieldMetadata STYLE_TEMPLATE = new FieldMetadata(CLASS, "styleTemplate");
    public static final FieldMetadata STYLE_PARAMETERS = new FieldMetadata(CLASS, "styleParameters");
    public static final FieldMetadata STYLE = new FieldMetadata(CLASS, "style");
    public static final FieldMetadata STANDARD = new FieldMetadata(CLASS, "standard");


	/**
	 * Null until the entity is first persisted; copy() sets it back to null so the copy is saved
	 * as a new row.
	 */
	@Id
	@GeneratedValue(generator = "Default")
	protected Long id;

    /**
     * This field writes FK_PORTAL; updatable=false fixes the owning portal once the row is
     * inserted, so setPortalId only has an effect before the first save.
     */
    @NotNull
	@Column(name = "FK_PORTAL",  updatable=false)
	protected Long portalId;

	/**
	 * Maps the same FK_PORTAL column read-only and lazily; the key is written only through
	 * portalId, and setting portalId does not change this reference in memory.
	 */
	@ManyToOne( fetch=FetchType.LAZY )
	@JoinColumn(name="FK_PORTAL",  insertable=false,  updatable=false)
	protected Portal portal;

	@Column
	@NotNull
	@Size(max = 100)
	protected String name;

	@Column
	protected String description;

	@Column(name="MENU_TEXT")
	protected LanguageString menuText;

	@Column(name="HEADER_TEXT")
	protected LanguageString headerText;

	@Column(name="FOOTER_TEXT")
	protected LanguageString footerText;

	@Column(name="STYLE_TEMPLATE")
	protected String styleTemplate;

	@Column(name="STYLE_PARAMETERS")
    protected Properties styleParameters;

	@Column(name="STYLE")
	protected String style;

	@Column(name="WEBFONT_URL")
	protected String webfontUrl;

    /**
	 * All files associated to this entity.
	 */
	@OneToMany( fetch=FetchType.LAZY )
	@JoinColumn(name="REF_ID",  insertable=false,  updatable=false)
	@BatchSize(size=100)
	protected Set<File> fileSet;


	/**
	 * All {@link FileSummary}s associated to this entity.
	 */
	@OneToMany( fetch=FetchType.LAZY )
	@JoinColumn(name="REF_ID",  insertable=false,  updatable=false)
	@BatchSize(size=100)
	protected Set<FileSummary> fileSummarySet;

	/**
	 * Written only on insert: because of updatable=false, calling _setStandard on a persisted
	 * layout changes the object but no UPDATE stores it.
	 */
	@Column(updatable=false)
	protected boolean standard;

	/**
	 * Not mapped as a field; JPA stores it through the LINKS_XML property below. It starts as an
	 * empty list so a new layout writes an empty link list rather than none.
	 */
	@Transient
	protected List<PageLayoutLink> linkList = new ArrayList<>();


    public PageLayout() {
    }


    /**
     * Sets only the two required fields; the others start null, except linkList, which is an empty
     * list, and standard, which is false.
     */
    public PageLayout(Long portalId, String name) {
        this.portalId = portalId;
        this.name = name;
    }



    @Override
	public Long getId() {
		return id;
	}


    public Long getPortalId() {
        return portalId;
    }


    public void setPortalId(Long portalId) {
        this.portalId = portalId;
    }


    /**
     * Filled only when the entity is loaded through JPA; a layout built with the constructor has
     * portalId but a null portal.
     */
    public Portal getPortal() {
    	return portal;
    }


    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }


    public String getDescription() {
        return description;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public LanguageString getMenuText() {
        return menuText;
    }


    public void setMenuText(LanguageString menuText) {
        this.menuText = menuText;
    }


    public LanguageString getHeaderText() {
        return headerText;
    }


    public void setHeaderText(LanguageString headerText) {
        this.headerText = headerText;
    }


    public LanguageString getFooterText() {
        return footerText;
    }


    public void setFooterText(LanguageString footerText) {
        this.footerText = footerText;
    }


    public String getStyleTemplate() {
        return styleTemplate;
    }


    public void setStyleTemplate(String styleTemplate) {
        this.styleTemplate = styleTemplate;
    }


    /**
     * Properties to be used in the generation of the CSS for this page layout.
     * Never returns null; an empty Properties object is created if none is set.
     */
    public Properties getStyleParameters() {
        if (styleParameters == null) {
            styleParameters = new Properties();
        }

        return styleParameters;
    }


    public void setStyleParameters(Properties styleParameters) {
        this.styleParameters = styleParameters;
    }


    public String getStyle() {
        return style;
    }


    public void setStyle(String style) {
        this.style = style;
    }


    public String getWebfontUrl() {
        return webfontUrl;
    }


    public void setWebfontUrl(String webfontUrl) {
        this.webfontUrl = webfontUrl;
    }


    @Transient
    public File getFaviconImageFile() {
        // The favicon has no language variant, so null is passed as the language.
        return getBestMatchingFile(PageLayoutFile.FAVICON_IMAGE, null);
    }


    @Transient
    public FileSummary getFaviconImageFileSummary() {
        return getBestMatchingFileSummary(PageLayoutFile.FAVICON_IMAGE, null);
    }


    @Transient
    public File getHeaderImageFile(String language) {
        // The language goes to FileFinder, which chooses among this layout's header images of the
        // HEADER_IMAGE file type.
        return getBestMatchingFile(PageLayoutFile.HEADER_IMAGE, language);
    }


    @Transient
    public FileSummary getHeaderImageFileSummary(String language) {
        return getBestMatchingFileSummary(PageLayoutFile.HEADER_IMAGE, language);
    }


    @Transient
    public File getFooterImageFile(String language) {
        return getBestMatchingFile(PageLayoutFile.FOOTER_IMAGE, language);
    }


    @Transient
    public FileSummary getFooterImageFileSummary(String language) {
        return getBestMatchingFileSummary(PageLayoutFile.FOOTER_IMAGE, language);
    }


    public boolean isStandard() {
		return standard;
	}


	/**
	 * Has a lasting effect only before the first insert; see the standard field.
	 */
	public void _setStandard(boolean standard) {
		this.standard = standard;
	}


	@Valid
	public List<PageLayoutLink> getPageLayoutLinkList() {
		// Recreates the list if setPageLayoutLinkList(null) cleared it, so callers and the @Valid
		// cascade, which validates each link, never get null.
		if (linkList == null) {
			linkList = new ArrayList<>();
		}
		return linkList;
	}


    public void setPageLayoutLinkList(List<PageLayoutLink> pageLayoutLinkList) {
        // Stores the caller's list itself, not a copy; later changes to that list show up in this
        // layout and in the XML written on the next flush.
        this.linkList = pageLayoutLinkList;
    }


    /**
     * JPA calls this getter when it writes LINKS_XML, so the XML reflects linkList at flush time;
     * AccessType.PROPERTY switches only this column from field access to the getter and setter.
     */
    @Column(name="LINKS_XML")
    @Access(AccessType.PROPERTY)
    protected String getLinksXml() {
        // the List is wrapped into a PageLayoutLinkList for XML persistence
        String linksXml = XmlHelper.toXML( new PageLayoutLinkList(linkList) );
        return linksXml;
    }


    /**
     * @throws ErrorMessageException if the XML String cannot be converted into PageLayoutLinks.
     */
    protected void setLinksXml(String linksXml)
    throws ErrorMessageException {
    	// A null column leaves linkList unchanged, which for a freshly instantiated entity is the
    	// empty list from the field initializer; otherwise the parsed list replaces it.
    	if (linksXml != null) {
            linkList = XmlHelper.createFromXML(linksXml, PageLayoutLinkList.class).getList();
    	}
    }


    /**
     * LanguageStrings, Properties and the links get their own copies. The file sets are new
     * collections holding the same File and FileSummary objects. Portal stays shared.
     */
    @Override
    public PageLayout clone() {
        // shallow clone
        PageLayout clone = (PageLayout) super.clone();

        // deep clone
        if (menuText != null) {
            // super.clone copies references, so each mutable value is replaced below; the cloned
            // LanguageStrings let the copy's texts be edited without touching this layout.
            clone.menuText = menuText.clone();
        }
        if (headerText != null) {
            clone.headerText = headerText.clone();
        }
        if (footerText != null) {
            clone.footerText = footerText.clone();
        }

        if (styleParameters != null) {
            // A fresh Properties with the same entries, so adding or removing a parameter on one
            // side leaves the other unchanged.
            clone.styleParameters = new Properties();
            clone.styleParameters.putAll(styleParameters);
        }

        if (fileSet != null) {
            clone.fileSet = new HashSet<>(fileSet);
        }

        if (fileSummarySet != null) {
            clone.fileSummarySet = new HashSet<>(fileSummarySet);
        }

        // Each link is cloned, so editing a link in the clone does not change the XML this layout
        // writes.
        clone.linkList = CloneHelper.deepCloneArrayList(linkList);

        return clone;
    }


    public PageLayout copy() {
        PageLayout copy = clone();
        // With a null id, JPA treats the copy as a new entity when it is persisted.
        copy.id = null;
        // Removes the edit-tracking values that clone carried over from the source.
        copy.deleteTrackingValues();

        return copy;
    }


    @Override
    public String toString() {
        // Uses only the class name, id and name, so printing a layout never touches its lazy
        // associations.
        return new StringBuilder(256)
            .append(this.getClass().getSimpleName())
            .append(" [id=").append(id)
            .append(", ")
            .append("name=").append(name)
            .append("]")
            .toString()
            ;
    }


    public Collection<File> getFiles() {
        // Read-only view over the lazily loaded set; Collections.unmodifiableCollection throws
        // NullPointerException when fileSet is null.
        return Collections.unmodifiableCollection(fileSet);
    }


    public Collection<FileSummary> getFileSummaries() {
        // Same rule as getFiles: a null fileSummarySet makes this throw NullPointerException.
        return Collections.unmodifiableCollection(fileSummarySet);
    }


    private File getBestMatchingFile(PageLayoutFile pageLayoutFile, String language) {
        // A null type fails here at once instead of inside FileFinder.
        Objects.requireNonNull(pageLayoutFile);

        /* Get a FileFinder object that does the job of finding the best-matching _File_ among all
         * the _Files_ associated to this page layout.
         */
        FileFinder<File> fileFinder = new FileFinder<>(fileSet);

        // find best-matching _File_ of type pageLayoutFile.getFileType() among the page layout's Files
        File file = fileFinder.getBestMatchingFile(pageLayoutFile.getFileType(), language);

        return file;
    }


    private FileSummary getBestMatchingFileSummary(PageLayoutFile pageLayoutFile, String language) {
        Objects.requireNonNull(pageLayoutFile);

        FileSummary fileSummary = null;

        // fileSummarySet takes priority whenever it is non-null; only when it is null does the
        // method fall back to the File set and convert the match with toFileSummary. With both
        // sets null, the result is null.
        if (fileSummarySet != null) {
            // find best-matching _FileSummary_ of type pageLayoutFile.getFileType()
            // among the _FileSummaries_ of the page layout
            FileFinder<FileSummary> fileSummaryFinder = new FileFinder<>(fileSummarySet);
            fileSummary = fileSummaryFinder.getBestMatchingFile(pageLayoutFile.getFileType(), language);
        }
        else if (fileSet != null) {
            File file = getBestMatchingFile(pageLayoutFile, language);
            if (file != null) {
                fileSummary = file.toFileSummary();
            }
        }

        return fileSummary;
    }

    
    /**
     * Returns the Class of this PageLayout's style template.
     * Uses the class name part of {@link #styleTemplate}.
     */
    public Class<?> getStyleTemplateClass() throws ClassNotFoundException {
        Class<?> systemTemplateClass = null;

        // Example: "com.example.Theme/main.css" yields the class com.example.Theme; Class.forName
        // throws ClassNotFoundException if no such class can be loaded.
        if (styleTemplate != null) {
            // If styleTemplate != null, it has the format className/fileName
            int slashIdx = styleTemplate.indexOf("/");
            // No slash, or a slash at index 0, gives null, matching getStyleTemplateFileName, so
            // the loaders below skip both cases.
            if (slashIdx > 0) {
                String className = styleTemplate.substring(0, slashIdx);
                systemTemplateClass = Class.forName(className);
            }
        }

        return systemTemplateClass;
    }


    /**
     * Returns the name of this PageLayout's style template file.
     * Uses the file name part of {@link #styleTemplate}.
     */
    public String getStyleTemplateFileName() throws ClassNotFoundException {
        String fileName = null;

        if (styleTemplate != null) {
            // If styleTemplate != null, it has the format className/fileName
            int slashIdx = styleTemplate.indexOf("/");
            // For "com.example.Theme/main.css" this yields "main.css"; if the slash is the last
            // character, the result is an empty string.
            if (slashIdx > 0 && styleTemplate.length() > slashIdx) {
                fileName = styleTemplate.substring(slashIdx + 1);
            }
        }

        return fileName;
    }


    /**
     * Returns the content of this PageLayout's style template file.
     */
    public String getStyleTemplateContent() throws ClassNotFoundException, IOException {
        String content = null;

        // Both parts come from the same styleTemplate; if either is null (template unset, no
        // slash, or slash first), the content stays null.
        Class<?> styleTemplateClass = getStyleTemplateClass();
        String styleTemplateFileName = getStyleTemplateFileName();

        if (styleTemplateClass != null && styleTemplateFileName != null) {
            // A name without a leading slash is resolved relative to the package of the class, so
            // the template resource sits next to that class; a missing resource gives null content
            // rather than an error.
            InputStream inputStream = styleTemplateClass.getResourceAsStream(styleTemplateFileName);
            if (inputStream != null) {
                try {
                    content = StreamHelper.getString(inputStream);
                }
                finally {
                    // Closed in finally so that a read failure in StreamHelper does not leave the
                    // stream open.
                    inputStream.close();
                }
            }
        }

        return content;
    }


	/**
	 * Never returns null: the result is an empty Properties when no template is set or the
	 * defaults file is missing. Example: template file main.css is looked up as
	 * main.css.properties next to the class.
	 */
	public Properties getDefaultParameters() throws ClassNotFoundException, IOException {
		Properties defaultProperties = new Properties();

		Class<?> systemTemplateClass = getStyleTemplateClass();
		String systemTemplateFileName = getStyleTemplateFileName();
		if (systemTemplateClass != null && systemTemplateFileName != null) {
			// default properties of the PageLayout have the name of the style template
              // followed by the extension '.properties'
			String defaultPropertiesFileName = systemTemplateFileName + ".properties";

			InputStream inputStream = systemTemplateClass.getResourceAsStream(defaultPropertiesFileName);
			if (inputStream != null) {
				try {
					// Properties.load reads key=value lines from the byte stream as ISO 8859-1; an
					// IOException propagates after the stream is closed.
					defaultProperties.load(inputStream);
				}
				finally {
					inputStream.close();
				}
			}
		}

		return defaultProperties;
	}


	/**
	 * Returns style template's .default.css file content.
	 * The style template's file name must be of the form <base-name>.css .
	 * For that template's {@link #getDefaultParameters() default CSS parameters},
	 * the corresponding default CSS must be in a file <base-name>.default.css .
	 */
	public String getDefaultCSS() throws ClassNotFoundException, IOException {
		String defaultCss = null;

		Class<?> systemTemplateClass = getStyleTemplateClass();
		String systemTemplateFileName = getStyleTemplateFileName();
		if (systemTemplateClass != null && systemTemplateFileName != null) {
			// The name of the default CSS is the base name of the style template file + '.default.css'
			String systemTemplateBaseFileName = FileHelper.getNameWithoutExtension(systemTemplateFileName);
			String defaultCssFileName = systemTemplateBaseFileName + ".default.css";

			InputStream inputStream = systemTemplateClass.getResourceAsStream(defaultCssFileName);
			if (inputStream != null) {
				try {
					defaultCss = StreamHelper.getString(inputStream);
				}
				finally {
					inputStream.close();
				}
			}
		}

		return defaultCss;
	}


}
