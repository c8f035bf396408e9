/*
 * JPA entity for a portal page. It holds scalar columns, lazy read-only views of the portal and
 * layout, and page links and sections that are stored as XML text. The two XML columns use
 * property access. On write, JPA calls getLinksXml and getSectionsXml, which serialize the current
 * lists. On load, the matching setters keep the XML and null the list, so the public list getters
 * parse it on first use. validate merges the superclass errors with PageValidator's into one
 * exception. copy builds on clone to produce an unsaved duplicate.
 */
package de.brirotra.portal;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.common.File;
import de.brirotra.common.FileFinder;
import de.brirotra.common.FileSummary;
import de.brirotra.core.EditTrackingEntity;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValue;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.util.XmlHelper;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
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
import org.hibernate.internal.util.collections.CollectionHelper;

@Entity
@Table(name = "PORTAL_PAGE")
@Access(AccessType.FIELD)
public class Page extends EditTrackingEntity<Long> {

	private static final long serialVersionUID = 1L;

	/*
	 * Field meta data
	 */
	
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each constant names its field by the Java field name as a string, so renaming a field means
	 * updating the string here. PORTAL and PAGE_LAYOUT point at the id fields, not at the relation
	 * objects.
	 */
	public static final FieldMetadata 
		PORTAL =                new FieldMetadata(CLASS, "portalId"),
		PAGE_LAYOUT =           new FieldMetadata(CLASS, "pageLayoutId"),
		KEY = 					new FieldMetadata(CLASS, "key"),
		POS =                   new FieldMetadata(CLASS, "pos"),
		NAME =                  new FieldMetadata(CLASS, "name"),
		URL_PATH =              new FieldMetadata(CLASS, "urlPath"),
		STATIC_ACCESS = 		new FieldMetadata(CLASS, "staticAccess"),
		FIXED_STRUCTURE = 		new FieldMetadata(CLASS, "fixedStructure"),
		WINDOW_TITLE =          new FieldMetadata(CLASS, "windowTitle"),
		STEP_TITLE =            new FieldMetadata(CLASS, "stepTitle"),
		ARTICLE_HEADER =        new FieldMetadata(CLASS, "articleHeader"),
		ARTICLE_DESCRIPTION =   new FieldMetadata(CLASS, "articleDescription"),
		ASIDE =         		new FieldMetadata(CLASS, "aside")
		;


	/*
	 * Fields
	 */

	@Id
	@GeneratedValue(generator="Default")
	protected Long id;

	/**
	 * The only writable mapping of FK_PORTAL, since the portal field maps the same column
	 * read-only. It is also not updatable, so a page's portal is fixed once the page is inserted.
	 */
	@Column(name = "FK_PORTAL", updatable = false)
	@NotNull
	protected Long portalId;

	/**
	 * A read-only, lazily loaded view of FK_PORTAL. setPortalId does not change this field.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_PORTAL", insertable = false, updatable = false)
	protected Portal portal;

	/**
	 * Unlike portalId, this column is updatable, so a page can move to another layout. pageLayout
	 * below mirrors it read-only.
	 */
	@Column(name = "FK_PAGE_LAYOUT")
	@NotNull
	protected Long pageLayoutId;

	// layout of the page
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_PAGE_LAYOUT", insertable = false, updatable = false)
	protected PageLayout pageLayout;

	// identifies the page
	@Column(name = "KEY", updatable = false)
	@NotNull
	@Size(max=100)
	protected String key;

	// position of the page
	@Column(name = "POS")
	@NotNull
	protected int pos;

	// name of the page
	@Column(name = "NAME")
	@NotNull
	protected LanguageString name;


	// path within the URL
	@Column(name = "URL_PATH")
	@NotNull
	@Size(max=100)
	protected String urlPath;

	@Column(name = "STATIC_ACCESS")
	protected boolean staticAccess;

    @Column(name = "FIXED_STRUCTURE")
    protected boolean fixedStructure;

    @Column(name = "COMPANION_CONTEXT")
    protected boolean companionContext;

	// window title
	@Column(name = "WINDOW_TITLE")
	@NotNull
	protected LanguageString windowTitle;

	@Column(name = "STEP_TITLE")
	@NotNull
	protected LanguageString stepTitle;

	@Column(name = "ARTICLE_HEADER")
	protected LanguageString articleHeader;

	@Column(name = "ARTICLE_DESCRIPTION")
	protected LanguageString articleDescription;

	@Column(name = "ASIDE")
	protected LanguageString aside;


	/**
	 * Holds the serialized links while pageLinkList is null after a load. It is cleared again once
	 * the list has been parsed or replaced.
	 */
	@Transient
	protected String linksXml = null;

	/**
	 * Starts as an empty list, so a new page serializes to an empty link list rather than writing
	 * no XML.
	 */
	@Transient
	protected List<PageLink> pageLinkList = new ArrayList<>();


	// internal string of xml
	@Transient
	protected String sectionsXml = null;

	// sections of the page, read from and written to sectionsXml as a whole
	@Transient
	protected List<Section> sectionList = new ArrayList<>();

	/**
	 * Files are joined on REF_ID against this page's id and are never written through this
	 * mapping. BatchSize lets the sets of up to 100 pages load in one query.
	 */
	@OneToMany(fetch = FetchType.LAZY)
	@JoinColumn(name = "REF_ID", insertable = false, updatable = false)
	@BatchSize(size=100)
	protected Set<File> fileSet;

	/**
	 * Maps the same REF_ID rows as lighter summaries. getBestMatchingFileSummary prefers this set
	 * over fileSet.
	 */
	@OneToMany(fetch = FetchType.LAZY)
	@JoinColumn(name = "REF_ID", insertable = false, updatable = false)
	@BatchSize(size=100)
	protected Set<FileSummary> fileSummarySet;


	public Page() {
	}

	/**
	 * A single title fills both the window title and the step title. pos stays 0, the flags stay
	 * false, and both lists start empty.
	 */
	public Page(
		Long portalId,
		Long pageLayoutId,
		String key,
		LanguageString name,
		String urlPath,
		LanguageString title
	) {
		this.portalId = portalId;
		this.pageLayoutId = pageLayoutId;
		this.key = key;
		this.name = name;
		this.urlPath = urlPath;
		this.windowTitle = title;
		this.stepTitle = title;
	}


	/**
	 * Reports every problem in one exception, so callers see the superclass errors and the
	 * page-specific errors together.
	 */
	@Override
	public void validate() throws InvalidValuesException {
		InvalidValuesException exception = null;

		try {
			super.validate();
		}
		catch (InvalidValuesException e) {
			// The superclass exception is kept and extended rather than thrown at once, so the
			// page checks below still run.
			exception = e;
		}

		List<InvalidValue> invalidValues = new PageValidator(this).validate();

		// If only PageValidator found problems, a fresh exception is created. If neither found
		// any, nothing is thrown.
		if (CollectionHelper.isNotEmpty(invalidValues)) {
			if (exception == null) {
				exception = new InvalidValuesException();
			}
			for (InvalidValue invalidValue : invalidValues) {
				exception.add(invalidValue);
			}
		}

		if (exception != null) {
			throw exception;
		}
	}


	@Override
	public Long getId() {
		return id;
	}


	public Long getPortalId() {
		return portalId;
	}

	public void setPortalId(Long id) {
		this.portalId = id;
	}


	/**
	 * Filled only by JPA. On a page built with the constructor this stays null even when portalId
	 * is set.
	 */
	public Portal getPortal() {
		return portal;
	}


	public Long getPageLayoutId() {
		return pageLayoutId;
	}

	public void setPageLayoutId(Long id) {
		this.pageLayoutId = id;
	}


	public PageLayout getPageLayout() {
		return pageLayout;
	}


	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}


	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}


	public LanguageString getName() {
		return name;
	}

	public void setName(LanguageString name) {
		this.name = name;
	}


	public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }


    public boolean isStaticAccess() {
		return staticAccess;
	}

	public void setStaticAccess(boolean staticAccess) {
		this.staticAccess = staticAccess;
	}


	public boolean isFixedStructure() {
        return fixedStructure;
    }

    public void setFixedStructure(boolean fixedStructure) {
        this.fixedStructure = fixedStructure;
    }


    public boolean isCompanionContext() {
        return companionContext;
    }

    public void setCompanionContext(boolean companionContext) {
        this.companionContext = companionContext;
    }


    public LanguageString getWindowTitle() {
		return windowTitle;
	}

	public void setWindowTitle(LanguageString windowTitle) {
		this.windowTitle = windowTitle;
	}


	public LanguageString getStepTitle() {
		return stepTitle;
	}

	public void setStepTitle(LanguageString stepTitle) {
		this.stepTitle = stepTitle;
	}


	public LanguageString getArticleHeader() {
		return articleHeader;
	}

	public void setArticleHeader(LanguageString articleHeader) {
		this.articleHeader = articleHeader;
	}


	public LanguageString getArticleDescription() {
		return articleDescription;
	}

	public void setArticleDescription(LanguageString articleDescription) {
		this.articleDescription = articleDescription;
	}


	public LanguageString getAside() {
		return aside;
	}

	public void setAside(LanguageString aside) {
		this.aside = aside;
	}


	/**
	 * Parses the XML only when the list was nulled by setLinksXml. Clearing linksXml afterwards
	 * makes the list the single source, so edits to the returned list are what getLinksXml writes
	 * back. A parse failure is printed and rethrown unchecked.
	 */
	@Valid
	public List<PageLink> getPageLinkList() {
		try {
			if (pageLinkList == null && linksXml != null) {
				pageLinkList = XmlHelper.createFromXML(linksXml, PageLinkList.class).getList();
				linksXml = null;
			}

			return pageLinkList;
		}
		catch (ErrorMessageException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Null becomes an empty list. Dropping the XML prevents stale XML from being written instead
	 * of the new list.
	 */
	public void setPageLinkList(List<PageLink> linkList) {
		if (linkList == null) {
			linkList = new ArrayList<>();
		}
		this.pageLinkList = linkList;
		this.linksXml = null; // reset
	}


	/**
	 * Attribute getter for JPA.
	 */
	@Column(name = "LINKS_XML")
	@Access(AccessType.PROPERTY)
	protected String getLinksXml() {
		// Re-serializes on every call while a list is present, so in-place list edits reach the
		// column. If the list was never read after loading, the loaded XML is returned untouched
		// and no parse happens.
		if (pageLinkList != null) {
			linksXml = XmlHelper.toXML(new PageLinkList(pageLinkList));
		}
		return linksXml;
	}

	/**
	 * Attribute setter for JPA.
	 */
	protected void setLinksXml(String linksXml) throws ErrorMessageException {
		// Only marks the list stale; parsing waits for the next getPageLinkList call.
		this.linksXml = linksXml;
		pageLinkList = null; // reset
	}


	/**
	 * Same lazy parse as getPageLinkList, applied to sectionsXml and SectionList.
	 */
	@Valid
	public List<Section> getSectionList() {
		try {
			if (sectionList == null && sectionsXml != null) {
				sectionList = XmlHelper.createFromXML(sectionsXml, SectionList.class).getList();
				sectionsXml = null;
			}

			return sectionList;
		}
		catch (ErrorMessageException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Null becomes an empty list, and any pending XML is discarded so it cannot overwrite the new
	 * sections.
	 */
	public void setSectionList(List<Section> sectionList) {
		if (sectionList == null) {
			sectionList = new ArrayList<>();
		}
		this.sectionList = sectionList;
		this.sectionsXml = null; // reset
	}


	/**
	 * Attribute getter for JPA.
	 */
	@Column(name = "SECTIONS_XML")
	@Access(AccessType.PROPERTY)
	protected String getSectionsXml() {
		// Serializes the current sections on each JPA read of the column. If they were never
		// parsed, the loaded XML passes through as it is.
		if (sectionList != null) {
			sectionsXml = XmlHelper.toXML(new SectionList(sectionList));
		}
		return sectionsXml;
	}

	/**
	 * Attribute setter for JPA.
	 */
	protected void setSectionsXml(String sectionsXml) throws ErrorMessageException {
		// Marks sectionList stale; getSectionList parses the XML on demand.
		this.sectionsXml = sectionsXml;
		sectionList = null; // reset
	}


	@Transient
	public Section getSection(String htmlId) {
		// A null id fails immediately instead of matching nothing.
		Objects.requireNonNull(htmlId);

		// Goes through getSectionList, so sections still held only as XML are parsed first. With
		// duplicate html ids the first section wins.
		if (getSectionList() != null) {
			for (Section section : getSectionList()) {
				if (section.getHtmlId().equals(htmlId)) {
					return section;
				}
			}
		}

		// Reached when no section has this html id.
		return null;
	}


	/**
	 * Get the icon file of the page.
   * @see #getBestMatchingFile(PageFile, String)
	 */
	@Transient
	public File getIconFile() {
		// A null language asks for the language-independent icon.
		return getBestMatchingFile(PageFile.ICON, null);
	}


	/**
	 * Get the icon file summary of the page.
   * @see #getBestMatchingFileSummary(PageFile, String)
	 */
	@Transient
	public FileSummary getIconFileSummary() {
		return getBestMatchingFileSummary(PageFile.ICON, null);
	}


	/**
	 * Get all files the page can have.
	 * <br><b>The collection of files must not be changed!</b>
	 */
	public Collection<File> getFiles() {
		// A read-only live view of fileSet. fileSet must be present, because wrapping a null set
		// throws.
		return Collections.unmodifiableCollection(fileSet);
	}


	/**
	 * Get all file summaries the page can have.
	 * <br><b>The collection of files summaries must not be changed!</b>
	 */
	public Collection<FileSummary> getFileSummaries() {
		return Collections.unmodifiableCollection(fileSummarySet);
	}


	/**
	 * Get the best matching file for the given <code>pageFile</code> and <code>language</code>.
	 *
   * @param  pageFile  the requested {@link PageFile}, must not be <code>null</code>
	 * @param  language  the language to search for (use <code>null</code> when searching <br>
	 *                   for a language independent file)
	 * @return  the best matching {@link File} or <code>null</code>, if no
	 *          matching file exists
	 *
	 * @throws NullPointerException if pageFile is null
	 *
	 * @see FileFinder#getBestMatchingFile(String, String)
	 */
	private File getBestMatchingFile(PageFile pageFile, String language) {
    Objects.requireNonNull(pageFile);

    // The finder gets the full file type, for example ICON becomes "portal.page.icon".
    return new FileFinder<>(fileSet).getBestMatchingFile(pageFile.getFileType(), language);
  }


	private FileSummary getBestMatchingFileSummary(PageFile pageFile, String language) {
		Objects.requireNonNull(pageFile);


		FileSummary fileSummary = null;


		// Summaries are searched directly when loaded. Otherwise a full File is matched and
		// converted. With neither set present, the result is null.
		if (fileSummarySet != null) {
			fileSummary = new FileFinder<FileSummary>(fileSummarySet).getBestMatchingFile(pageFile.getFileType(), language);
		}
		else if (fileSet != null) {
			File file = getBestMatchingFile(pageFile, language);
			if (file != null) {
				fileSummary = file.toFileSummary();
			}
		}


		return fileSummary;
	}


	/*
	 * Clone, Copy, toString
	 */

	@Override
	public Page clone() {
		// The fields copied by super.clone still share the original's mutable objects, so the
		// lines below replace them.
		Page clone = (Page) super.clone();
		
		// perform deep copy of mutable objects
		if (name != null) {
            clone.name = name.clone();
		}
		
		if (windowTitle != null) {
		    clone.windowTitle = windowTitle.clone();
		}
		
        if (stepTitle != null) {
            clone.stepTitle = stepTitle.clone();
        }
		
		if (articleHeader != null) {
            clone.articleHeader = articleHeader.clone();
		}
		
        if (articleDescription != null) {
            clone.articleDescription = articleDescription.clone();
        }
		
		if (aside != null) {
		    clone.aside = aside.clone();
		}
		
		clone.pageLinkList = CloneHelper.deepCloneArrayList(pageLinkList);
		
		clone.sectionList = CloneHelper.deepCloneArrayList(sectionList);

		// create copies of the references file collections in order to avoid
		// a change of the original entity's collection
		if (fileSet != null) {
			// Only membership is independent here, because the new set holds the same File
			// objects. Adding or removing files in the clone leaves the original's set alone.
			clone.fileSet = new HashSet<>(fileSet);
		}
		
		if (fileSummarySet != null) {
			clone.fileSummarySet = new HashSet<>(fileSummarySet);
		}

		return clone;
	}


	public Page copy() {
		Page copy = clone();
		// Without an id, persisting the copy creates a new row with a generated id instead of
		// overwriting the original.
		copy.id = null;
		copy.deleteTrackingValues();
		return copy;
	}


	@Override
	public String toString() {
		// Prints only id, key and name. It never touches the lazy relations or the XML-backed
		// lists.
		return new StringBuilder(256)
				.append(this.getClass().getSimpleName())
				.append(" [id=").append(id)
				.append(", ").append("key=").append(key)
				.append(", ").append("name=").append(name)
				.append("]")
				.toString();
	}
}
