package de.brirotra.stub.server;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.data.CreditCardTypeVO;
import com.gallabex.messeinfo.contact.interfaces.IAbstractPersonManager;
import com.gallabex.messeinfo.contact.interfaces.IContactManager;
import com.gallabex.messeinfo.kernel.interfaces.IKernelManager;
import com.gallabex.messeinfo.kernel.interfaces.IPKGenerator;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.messeinfo.report.data.UserReportVO;
import com.gallabex.messeinfo.report.interfaces.IReportManager;
import com.gallabex.report.oo.DirectOpenOfficeProxy;
import com.gallabex.report.ooservice.OOJob;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.common.Country;
import de.brirotra.common.CountryManager;
import de.brirotra.common.FileManager;
import de.brirotra.common.Language;
import de.brirotra.common.LanguageManager;
import de.brirotra.common.Photo;
import de.brirotra.common.PropertyManager;
import de.brirotra.common.photo.PhotoManager;
import de.brirotra.test.IHessianTestBean;

import java.util.Date;
import java.util.Objects;

/**
 * Stand-in of the app server: kernel, property, master data, file, photo, report and contact
 * beans, with the methods that the library calls.
 */
final class KernelBeans {

	/**
	 * Setting (system property) of the URL of the online forms that IKernelManager.getOnlineFormURL
	 * answers; the server reads it from its configuration.
	 */
	static final String ONLINE_FORM_URL_PROPERTY = "brirotra.stub.onlineFormURL";

	/**
	 * Prefix of the settings (system properties) that hold the server's properties, which
	 * PropertyManager.readValue answers: the property "payEngine.eCommerceURL.test" is the setting
	 * "brirotra.stub.property.payEngine.eCommerceURL.test".
	 */
	static final String PROPERTY_PREFIX = "brirotra.stub.property.";


	private KernelBeans() {
	}


	static void register(Store store) {
		Beans.serve(new BeanTable<>(IKernelManager.class)
			.on("getUser()", a -> CallerContext.currentUser())
			.on("getTime()", a -> new Date())
			.on("getOnlineFormURL()", a -> {
				String url = System.getProperty(ONLINE_FORM_URL_PROPERTY);
				if (url == null) {
					throw new ErrorMessageException("The URL of the online forms is not configured (" + ONLINE_FORM_URL_PROPERTY + ")");
				}
				return url;
			}));

		Beans.serve(new BeanTable<>(IPKGenerator.class)
			.on("getValue()", a -> store.nextValue()));

		Beans.serve(new BeanTable<>(PropertyManager.class)
			.on("readValue(String)", a -> a[0] == null ? null : System.getProperty(PROPERTY_PREFIX + a[0])));

		MasterData.fill(store);

		Beans.serve(new BeanTable<>(CountryManager.class)
			.on("read(String)", a -> store.find(Country.class, a[0]))
			.on("getCountryIdByName(String)", a -> {
				Country country = store.first(Country.class, c -> ! c.isDeleted() && hasName(c.getName(), (String) a[0]));
				return country == null ? null : country.getId();
			})
			.on("purge()", a -> store.removeIf(Country.class, Country::isDeleted)));

		Beans.serve(new BeanTable<>(LanguageManager.class)
			.on("read(String)", a -> store.find(Language.class, a[0]))
			.on("getLanguageIdByName(String)", a -> {
				Language language = store.first(Language.class, l -> ! l.isDeleted() && hasName(l.getName(), (String) a[0]));
				return language == null ? null : language.getId();
			})
			.on("purge()", a -> store.removeIf(Language.class, Language::isDeleted)));

		Beans.serve(new BeanTable<>(FileManager.class)
			// the library only reads files; create is the one way to put in the note templates that e-mails attach
			.on("create(File)", a -> store.insert(de.brirotra.common.File.class, (de.brirotra.common.File) a[0]).toFileSummary())
			.on("read(Long)", a -> store.find(de.brirotra.common.File.class, a[0])));

		Beans.serve(new BeanTable<>(PhotoManager.class)
			.on("create(Photo,PhotoSettings)", a -> store.insert(Photo.class, (Photo) a[0]))
			.on("increasePositions(Long,int,int)", a -> {
				// moves the photos of the record from the given position on by delta places
				Long refId = (Long) a[0];
				int position = (Integer) a[1];
				int delta = (Integer) a[2];
				for (Photo photo : store.list(Photo.class, p -> Objects.equals(p.getRefId(), refId) && p.getPosition() >= position)) {
					store.change(Photo.class, photo.getId(), p -> p.setPosition(p.getPosition() + delta));
				}
				return null;
			}));

		Beans.serve(new BeanTable<>(IReportManager.class)
			.on("getUserReportVO(Long)", a -> store.find(UserReportVO.class, a[0]))
			.on("convertDocument(String,String,byte[])", a -> {
				// the format keys of OpenOfficeConstants, as the callers pass them
				OOJob job = new OOJob();
				job.setInputFormat((String) a[0]);
				job.setOutputFormat((String) a[1]);
				job.setData((byte[]) a[2]);
				job.setClient("server stand-in");
				try {
					return new DirectOpenOfficeProxy().prepareDocument(job);
				}
				catch (Exception e) {
					throw new IllegalStateException("Conversion " + a[0] + " to " + a[1] + " failed", e);
				}
			}));

		Beans.serve(IHessianTestBean.class, new HessianTestBean());

		Beans.serve(new BeanTable<>(IContactManager.class)
			.on("getCreditCardTypeVOs()", a -> store.list(CreditCardTypeVO.class)));

		Beans.serve(new BeanTable<>(IAbstractPersonManager.class)
			.on("getName(Long)", a -> {
				ParticipantVO participant = store.find(ParticipantVO.class, a[0]);
				if (participant != null) {
					return participant.getName();
				}
				Profile profile = store.find(Profile.class, a[0]);
				if (profile != null) {
					return profile.getName();
				}
				throw new ErrorMessageException("There is no person " + a[0]);
			}));
	}


	/**
	 * Whether the name is one of the texts of the LanguageString, ignoring case.
	 */
	static boolean hasName(LanguageString names, String name) {
		if (names == null || name == null) {
			return false;
		}
		for (String text : names.strings()) {
			if (name.trim().equalsIgnoreCase(text)) {
				return true;
			}
		}
		return false;
	}

}
