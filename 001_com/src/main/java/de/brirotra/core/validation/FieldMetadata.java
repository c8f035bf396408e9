package de.brirotra.core.validation;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringImpl;
import com.gallabex.util.BeanHelper;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.NumberHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.UtilLabel;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.Set;

import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.constraints.AssertFalse;
import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.DecimalMax;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Null;
import javax.validation.constraints.Size;
import javax.validation.metadata.BeanDescriptor;
import javax.validation.metadata.ConstraintDescriptor;
import javax.validation.metadata.PropertyDescriptor;

/**
 * <p>
 * Hier wird aufgrund der Klasse und des Feldnamens
 *  1. Die Längenvalidator-Annotation gefunden
 *  2. Der Text-Key gefunden
 *  3. Der Beschreibungstext-Key gefunden
 * </p>
 * <p>
 * Wenn eine Klasse ein FieldMetadata-Feld enthält, bekommt sie in der Regel auch ein I18N-Property mit dem Schlüssel
 * `${Klassenname}`.
 * </p>
 */

public class FieldMetadata implements Serializable, I18NString {

	private static final long serialVersionUID = 1L;

	private static final String LABEL_POSTFIX = ".label";
	private static final String ABBREVIATION_POSTFIX = ".abbr";
	private static final String DESCRIPTION_POSTFIX = ".desc";
	private static final String DEFAULT_VALUE_POSTFIX = ".default";

	private final Class<?> entityClass;
	private final String property;
	private boolean initialized = false;


	public FieldMetadata(final Class<?> clazz, final String property) {
		super();
		// Both parts are required. The pair identifies the bundle (entity class name) and the key
		// prefix (property).
		this.entityClass = Objects.requireNonNull(clazz);
		this.property = Objects.requireNonNull(property);
	}

	public static I18NString getI18NLabel(String propertyPath, Class<?> clazz, Object object) {
		I18NString label = null;

		if (object != null) {
			// The runtime class of the object takes precedence over the passed class, so labels of
			// subclass fields can be found.
			clazz = object.getClass();
		}

		if (StringHelper.isNotEmpty(propertyPath) && clazz != null) {

			if (propertyPath.indexOf(".") != -1) {

				List<Object> labelList = buildLabelList(propertyPath, clazz, object);

				// Capacity is one slot per label plus three per separator (" ", "of", " ").
				// Example: "a.b.c" needs 3 + 2*3 = 9.
				I18NPattern i18nPattern = new I18NPattern(labelList.size() + (labelList.size() -1) * 3);

				// Backwards, so the label of the innermost property comes first, followed by "of" and its owners.
				for (int i = labelList.size() - 1; i >= 0; ) {
					i18nPattern.add(labelList.get(i--));

					if (i >= 0) {
						i18nPattern.add(" ");
						i18nPattern.add(UtilLabel.of);
						i18nPattern.add(" ");
					}
				}

				label = i18nPattern;
			}
			else {
				label = findFieldMetadataByProperty(propertyPath, clazz);
			}
		}

		// Falls back to the raw path, including when it is null or empty.
		if (label == null) {
			label = new I18NPattern(propertyPath);
		}

		return label;
	}

	/**
	 * Walks the dotted path segment by segment. Each segment's label is looked up on the class
	 * reached so far, and the raw segment name is used when no FieldMetadata matches. Once the
	 * class can no longer be determined, every remaining segment is added raw.
	 */
	private static List<Object> buildLabelList(String propertyPath, Class<?> clazz, Object object) {

		String[] properties = propertyPath.split("\\.");
		List<Object> labelList = CollectionsHelper.createArrayList(properties.length);

		Class<?> currentClass = clazz;
		Object currentObject = object;

		for (String property : properties) {

			if (currentClass != null) {

				I18NString i18nLabel = findFieldMetadataByProperty(property, currentClass);
				if (i18nLabel != null) {
					labelList.add(i18nLabel);
				}
				else {
					labelList.add(property);
				}

				// Invoke the getter to find the next object
				Object propertyObject = null;
				String methodName = BeanHelper.toGetMethodName(property);
				Method method = BeanHelper.getDeclaredMethod(currentClass, methodName);
				// currentObject is null when no object was passed or an earlier getter returned
				// null; the field type below is used then.
				if (method != null && currentObject != null) {
					try {
						method.setAccessible(true);
						propertyObject = method.invoke(currentObject);
					}
					catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e1) {
						e1.printStackTrace();
					}
				}

				Class<?> propertyClass = null;
				// The runtime class of the returned value is preferred over the declared field
				// type, so subclass metadata can be found.
				if (propertyObject != null) {
					propertyClass = propertyObject.getClass();
				}
				else {
					// If the getter didn't return an object, look for the field
					Field field = BeanHelper.getDeclaredField(currentClass, property);
					if (field != null) {
						propertyClass = field.getType();
					}
				}

				currentObject = propertyObject;
				currentClass = propertyClass;
			}
			else {
				labelList.add(property);
			}
		}

		return labelList;
	}

	/**
	 * Only public fields are scanned, including inherited ones. They are read with a null target,
	 * so only static FieldMetadata constants can match. Returns null when no constant has the
	 * given property.
	 */
	private static FieldMetadata findFieldMetadataByProperty(String property, Class<?> clazz) {
		FieldMetadata fieldMetadata = null;

		if (StringHelper.isNotEmpty(property) && clazz != null) {
			Field[] fields = clazz.getFields();

			for (Field field : fields) {

				if (field.getType() == FieldMetadata.class) {
					// try...catch inside the loop, so a failing field doesn't stop the search
					try {
						FieldMetadata tmpFieldMetadata = (FieldMetadata) field.get(null);

						if (tmpFieldMetadata.getProperty().equals(property)) {
							fieldMetadata = tmpFieldMetadata;
							break;
						}
					}
					catch (IllegalArgumentException | IllegalAccessException e) {
					}
				}
			}
		}

		return fieldMetadata;
	}

	/**
	 * @return the className used as the {@link ResourceBundle}-name
	 */
	protected String getBundleName() {
		StringBuilder buf = new StringBuilder();
		// The bundle name is the fully qualified entity class name; the bundle file must be placed
		// and named accordingly.
		buf.append(entityClass.getName());
		return buf.toString();
	}

	/**
	 * @return the clazz
	 */
	public Class<?> getEntityClass() {
		return entityClass;
	}


	/**
	 * @return the field
	 */
	public String getProperty() {
		return property;
	}

	/**
	 * Returns the property Class of the property.<br/>
	 * Example: for the property "fooId" of class BarDto type will be Long.
	 *
	 * @return the property Class of the property.
	 */
	public Class<?> getPropertyClass() {
		return BeanHelper.getPropertyClass(entityClass, property);
	}


	/**
	 * Returns the name of the getter method for this field.
	 *
	 * @return the name of the getter method for this field
	 */
	public String getGetterMethodName() {
		String methodName = null;
		Class<?> propertyClass = getPropertyClass();

		// Both primitive boolean and the Boolean wrapper get an "is" getter name.
		if (propertyClass == boolean.class || propertyClass == Boolean.class) {
			// boolean Properties should have a getter starting with prefix "is" but might also have one starting with
			// "get"! If a getter starting with prefix "get" exists, vor a boolean property, this is wrong (corresponds
			// neither with JPA nor with JavaBeans), but is not checked by this code.
			methodName = BeanHelper.toIsMethodName(property);

		}
		else {
			methodName = BeanHelper.toGetMethodName(property);
		}

		return methodName;
	}


	/**
	 * Returns the name of the setter method for this field.
	 *
	 * @return the name of the setter method for this field
	 */
	public String getSetterMethodName() {
		String methodName = BeanHelper.toSetMethodName(property);
		return methodName;
	}


	/**
	 * Get the getter method for this field.
	 *
	 * @return the getter method for this field
	 */
	public Method getGetterMethod() {
		try {
			String methodName = getGetterMethodName();
			// getMethod finds only public methods. A missing getter surfaces as an unchecked
			// RuntimeException.
			Method method = entityClass.getMethod(methodName);
			return method;
		}
		catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Get the setter method for this field.
	 *
	 * @return the setter method for this field
	 */
	public Method getSetterMethod() {
		try {
			String methodName = getSetterMethodName();
			Class<?> propertyClass = getPropertyClass();
			// The setter parameter must be exactly the property class, since getMethod does no
			// widening or boxing.
			Method method = entityClass.getMethod(methodName, propertyClass);
			return method;
		}
		catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * {@link FieldMetadata} implements {@link I18NString} itself, so this method just returns itself.
	 *
	 * @return Return itself;
	 */
	@Deprecated
	@SuppressWarnings("javadoc")
	public I18NString getI18NString() {
		return this;
	}

	/**
	 * @param locale
	 * @return  The title string of the field for the given locale
	 *          <p>
	 *          Never return null, instead return the name of the field the label is for
	 */
	@Override
	public String getString(Locale locale) {
		String result = property;

		try {
			final String bundleName = getBundleName();
			ResourceBundle resourceBundle = ResourceBundle.getBundle(bundleName, locale);
			// If the bundle found is for a different language than the requested one, the root
			// bundle is used instead, so a fallback bundle's locale does not leak through.
			if (!resourceBundle.getLocale().getLanguage().equals(locale.getLanguage()) ) {
				// the requested locale was not available take a default locale
				// to show something at least.
				resourceBundle = ResourceBundle.getBundle(bundleName, Locale.ROOT);
			}
			result = resourceBundle.getString(property);

			// A value enclosed in '!' marks a missing entry; the key with the ".label" suffix is
			// tried next. Any exception leaves the result as the bare property name, so this never
			// returns null.
			if (result.startsWith("!") && result.endsWith("!")) {
				result = resourceBundle.getString(property + LABEL_POSTFIX);
			}
		}
		catch (Exception e) {
			// ignore
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public String getString(String language) {
		Locale locale = new Locale(language);
		return getString(locale);
	}

	@Override
	public String getString() {
		return getString(Locale.getDefault());
	}

	/**
	 * @return  The {@link I18NString} for the title string of the field for the given locale
	 *
	 */
	public I18NString getI18NLabel() {
		final String bundleName = getBundleName();
		final String key = property + LABEL_POSTFIX;
		final Class<?> resourceClass = getClass();
		I18NString label = new I18NStringImpl(bundleName, key, resourceClass);

		String s = label.getString();
		// A missing ".label" entry falls back to this object, whose getString reads the plain
		// property key and finally the property name.
		if (s.startsWith("!")
			&&
			s.endsWith("!")
		) {
			label = this;
		}
		return label;
	}

	/**
	 * Convenience-method: Get {@link #getI18NLabel() I18NString-Label} and return as String.
	 * @return
	 */
	public String getLabel() {
		return getI18NLabel().getString();
	}

	/**
	 * Convenience-method: Get {@link #getI18NLabel() I18NString-Label} and return as String.
	 * @return
	 */
	public String getLabel(Locale locale) {
		return getI18NLabel().getString(locale);
	}

	/**
	 * Convenience-method: Get {@link #getI18NLabel() I18NString-Label} and return as String.
	 * @return
	 */
	public String getLabel(String lang) {
		return getI18NLabel().getString(lang);
	}

	/**
	 * @return the {@link I18NString} for the abbreviation of the field if existing, else the complete {@link #getI18NLabel() label}.
	 */
	public I18NString getI18NAbbreviation() {
		final String bundleName = getBundleName();
		final String key = property + ABBREVIATION_POSTFIX;
		final Class<?> resourceClass = getClass();
		I18NString abbreviation = new I18NStringImpl(bundleName, key, resourceClass);

		String s = abbreviation.getString();
		if (s.startsWith("!")
			&&
			s.endsWith("!")
		) {
			// A missing abbreviation falls back to the full label chain rather than to null.
			abbreviation = getI18NLabel();
		}

		return abbreviation;
	}

	/**
	 * Convenience-method: Get {@link #getI18NAbbreviation() I18NString-Abbreviation} and return as String.
	 */
	public String getAbbreviation(Locale locale) {
		return getI18NAbbreviation().getString(locale);
	}

	/**
	 * Convenience-method: Get {@link #getI18NAbbreviation() I18NString-Abbreviation} and return as String.
	 */
	public String getAbbreviation(String lang) {
		return getI18NAbbreviation().getString(lang);
	}

	/**
	 * Convenience-method: Get {@link #getI18NAbbreviation() I18NString-Abbreviation} and return as String.
	 */
	public String getAbbreviation() {
		return getI18NAbbreviation().getString();
	}


	/**
	 * @return the {@link I18NString} for the beschreibung of the field or null , if a beschreibung don't exists,
	 */
	public I18NString getI18NDescription() {
		final String bundleName = getBundleName();
		final String key = property + DESCRIPTION_POSTFIX;
		final Class<?> resourceClass = getClass();
		I18NString i18nDescription =  new I18NStringImpl(bundleName, key, resourceClass);

		String s = i18nDescription.getString();
		if (s.startsWith("!")
			&&
			s.endsWith("!")
		) {
			// Unlike the label and abbreviation, a missing description yields null, and callers
			// must check for it.
			i18nDescription = null;
		}
		return i18nDescription;
	}

	/**
	 * Convenience-method: Get {@link #getI18NDescription() I18NString-Description} and return as String.
	 *
	 * @return
	 */
	public String getDescription(Locale locale) {
		String desc = null;

		I18NString i18nDescription = getI18NDescription();
		if (i18nDescription != null) {
			desc = i18nDescription.getString(locale);
		}

		return desc;
	}

	/**
	 * Convenience-method: Get {@link #getI18NDescription() I18NString-Description} and return as String.
	 */
	public String getDescription(String lang) {
		String desc = null;

		I18NString i18nDescription = getI18NDescription();
		if (i18nDescription != null) {
			desc = i18nDescription.getString(lang);
		}

		return desc;
	}

	/**
	 * Convenience-method: Get {@link #getI18NDescription() I18NString-Description} and return as String.
	 */
	public String getDescription() {
		String desc = null;

		I18NString i18nDescription = getI18NDescription();
		if (i18nDescription != null) {
			desc = i18nDescription.getString();
		}

		return desc;
	}


	/**
	 * @return the optional {@link I18NString} for an optional default value for the field
	 * Return an internationalized string that defines a default value for entering values.
	 */
	public I18NString getDefault() {
		// There is no fallback here; the returned I18NString may resolve to a "!...!" marker.
		String bundleName = getBundleName();
		String key = property + DEFAULT_VALUE_POSTFIX;
		final Class<?> resourceClass = getClass();
		return new I18NStringImpl(bundleName, key, resourceClass);
	}


	/**
	 * Indicates if this {@link FieldMetadata} is initialized.
	 *
	 * @return Return true, if the FieldMetadata is initialized
	 */
	public boolean isInitialized() {
		return initialized;
	}

	/**
	 * Sets initialized flag
	 *
	 * @return The FieldMetadata it self to generate less code
	 */
	public FieldMetadata initialized() {
		// One-way flag: nothing in this class resets it to false.
		this.initialized = true;
		return this;
	}


	/**
	 * Indicate if the field must be null
	 *
	 * @return Return true, if the field is always null
	 */
	public boolean isNull() {
		Null anno = getAnnotation(Null.class);
		if (anno != null) {
			return true;
		}
		return false;
	}

	/**
	 * Indicate if the field must be not null.
	 *
	 * @return Return true, if the field can't be null
	 */
	public boolean isNotNull() {
		NotNull anno = getAnnotation(NotNull.class);
		if (anno != null) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if the field must be true.
	 */
	public boolean isAssertTrue() {
		AssertTrue anno = getAnnotation(AssertTrue.class);
		if (anno != null) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if the field must be false.
	 */
	public boolean isAssertFalse() {
		AssertFalse anno = getAnnotation(AssertFalse.class);
		if (anno != null) {
			return true;
		}
		return false;
	}

	/**
	 * @return The value of the minimal length or size, if a minimal is defined, else 0
	 *
	 * <p>
	 * <b>Hibernate Validator specific</b><br>
	 * Supported on types: <code>String, Map, Iterable, Array</code>
	 * </p>
	 *
	 * @see Size#min()
	 */
	public Integer getMinLength() {
		// Without @Size the minimum length is 0, never null.
		Integer minSize = 0;
		Size anno = getAnnotation(Size.class);

		if (anno != null) {
			minSize = anno.min();
		}

		return minSize;
	}

	/**
	 * @return The value of the maximal length or size, if a maximal is defined, else {@link Integer#MAX_VALUE} <br/>
	 *         The {@link Size}-annotation is used first; only if it is missing, the {@link LanguageStringSize}-annotation
	 *         is used.
	 *
	 * <p>
	 * <b>Hibernate Validator specific</b><br>
	 * Supported on types: <code>String, Map, Iterable, Array</code>
	 * </p>
	 *
	 * @see Size#max()
	 * @see LanguageStringSize#max()
	 */
	public Integer getMaxLength() {
		// @Size.max is a primitive int, so once @Size is present maxSize is never null here.
		// @LanguageStringSize is only consulted when @Size is absent.
		Integer maxSize = null;
		Size annotation = getAnnotation(Size.class);

		if (annotation != null) {
			maxSize = annotation.max();
		}

		if (maxSize == null) {
			LanguageStringSize languageSizeAnno = getAnnotation(LanguageStringSize.class);

			if (languageSizeAnno != null) {
				maxSize = languageSizeAnno.max();
			}
		}

		// "No limit" is reported as Integer.MAX_VALUE, never null.
		if (maxSize == null) {
			maxSize = Integer.MAX_VALUE;
		}

		return maxSize;
	}

	/**
	 * Indicate if the field must be lower case
	 *
	 * @return Return true, if the field is always in lower case
	 */
	public boolean isLowerCase() {
		LowerCase anno = getAnnotation(LowerCase.class);
		if (anno != null) {
			return true;
		}
		return false;
	}

	/**
	 * Indicate if the field must be upper case
	 *
	 * @return Return true, if the field is always in uppercase
	 */
	public boolean isUpperCase() {
		UpperCase anno = getAnnotation(UpperCase.class);
		if (anno != null) {
			return true;
		}
		return false;
	}

	/**
	 * @return the minimum value of this field.
	 *         <p>
	 *         Check for a value greater/equal or greater than
	 *         <p>
	 *
	 *         <b>Bean Validation specific</b><br>
	 *         Supported on types: <code>BigDecimal, BigInteger, CharSequence, byte, short, int, long, and the respective
	 *         wrappers of the primitive types</code>
	 */
	public BigDecimal getMin() {
		BigDecimal min = null;
		// Stays true only for non-integral types such as BigDecimal; only those honour
		// @Digits.fraction.
		boolean fractionType = true;

		Class<?> propertyClass = BeanHelper.getPropertyClass(entityClass, property);
		if (propertyClass == Boolean.class || propertyClass == boolean.class) {
			min = BigDecimal.valueOf(0);
			fractionType = false;
		}
		else if (propertyClass == Byte.class || propertyClass == byte.class) {
			min = BigDecimal.valueOf(-0x80);
			fractionType = false;
		}
		else if (propertyClass == Short.class || propertyClass == short.class) {
			min = BigDecimal.valueOf(-0x8000);
			fractionType = false;
		}
		else if (propertyClass == Integer.class || propertyClass == int.class) {
			min = BigDecimal.valueOf(-0x80000000);
			fractionType = false;
		}
		else if (propertyClass == Long.class || propertyClass == long.class) {
			min = BigDecimal.valueOf(-0x8000000000000000L);
			fractionType = false;
		}
		else if (propertyClass == java.math.BigInteger.class) {
			fractionType = false;
		}

		// Min anno
		Min minAnno = getAnnotation(Min.class);
		if (minAnno != null) {
			BigDecimal minValue = new BigDecimal(minAnno.value());

			// The tightest lower bound wins. A type's natural minimum is replaced only by a larger
			// annotated minimum, never by a smaller one.
			if (min == null || min.compareTo(minValue) < 0) {
				min = minValue;
			}
		}

		// DecimalMin anno
		DecimalMin decimalMinAnno = getAnnotation(DecimalMin.class);
		if (decimalMinAnno != null) {
			BigDecimal minValue = null;

			String value = decimalMinAnno.value();
			if (value != null) {
				try {
					minValue = new BigDecimal(value);
					if (min == null || min.compareTo(minValue) < 0) {
						min = minValue;
					}
				}
				catch (NumberFormatException e) {
					// TODO Better Log
					e.printStackTrace();
				}
			}
		}

		// Regarding maximal possible numbers of Digits anno
		Digits digitsAnno = getAnnotation(Digits.class);
		if (digitsAnno != null) {
			BigDecimal minValue = null;

			// The maximum number of integral digits accepted for the annotated type.
			int integer = digitsAnno.integer();

			// The maximum number of fractional digits accepted for the annotated type.
			int fraction = 0;
			if (fractionType) {
				fraction = digitsAnno.fraction();
			}
			// Builds the most negative value @Digits allows. Example: integer=3 and fraction=2
			// give "-999.99". For integral types the fraction is forced to 0, so the same
			// annotation gives "-999". The capacity covers the sign and the dot.
			StringBuilder sb = new StringBuilder(integer + fraction + 2);
			sb.append('-');
			for (int i = 0; i < integer; i++) {
				sb.append('9');
			}

			if (fraction > 0) {
				sb.append('.');
			}

			for (int i = 0; i < fraction; i++) {
				sb.append('9');
			}

			minValue = new BigDecimal(sb.toString());
			if (min == null || min.compareTo(minValue) < 0) {
				min = minValue;
			}
		}

		return min;
	}

	/**
	 * @return the maximum value of this field.
	 *         <p>
	 *         Check for a value lesser or equal or lesser than
	 *         </p>
	 *
	 *         <b>Bean Validation specific</b><br>
	 *         Supported on types: <code>BigDecimal, BigInteger, CharSequence, byte, short, int, long, and the respective
	 *         wrappers of the primitive types</code>
	 *
	 * @see {@link #getMin()}
	 */
	public BigDecimal getMax() {
		BigDecimal max = null;
		boolean fractionType = true;

		Class<?> propertyClass = BeanHelper.getPropertyClass(entityClass, property);
		if (propertyClass == java.lang.Boolean.class || propertyClass == boolean.class) {
			max = BigDecimal.valueOf(1);
			fractionType = false;
		}
		else if (propertyClass == Byte.class || propertyClass == byte.class) {
			max = BigDecimal.valueOf(0x7F);
			fractionType = false;
		}
		else if (propertyClass == Short.class || propertyClass == short.class) {
			max = BigDecimal.valueOf(0x7FFF);
			fractionType = false;
		}
		else if (propertyClass == Integer.class || propertyClass == int.class) {
			max = BigDecimal.valueOf(0x7FFFFFFF);
			fractionType = false;
		}
		else if (propertyClass == Long.class || propertyClass == long.class) {
			max = BigDecimal.valueOf(0x7FFFFFFFFFFFFFFFL);
			fractionType = false;
		}
		else if (propertyClass == java.math.BigInteger.class) {
			fractionType = false;
		}

		// Max anno
		Max maxAnno = getAnnotation(Max.class);
		if (maxAnno != null) {
			BigDecimal maxValue = new BigDecimal(maxAnno.value());

			// The tightest upper bound wins: the smaller of the type's natural maximum and each
			// annotated maximum.
			if (max == null || max.compareTo(maxValue) > 0) {
				max = maxValue;
			}
		}

		// DecimalMax anno
		DecimalMax decimalMaxAnno = getAnnotation(DecimalMax.class);
		if (decimalMaxAnno != null) {
			BigDecimal maxValue = null;

			String value = decimalMaxAnno.value();
			if (value != null) {
				try {
					maxValue = new BigDecimal(value);
					if (max == null || max.compareTo(maxValue) > 0) {
						max = maxValue;
					}
				}
				catch (NumberFormatException e) {
					// TODO Better Log
					e.printStackTrace();
				}
			}
		}

		// Regarding maximal possible numbers of Digits anno
		Digits digitsAnno = getAnnotation(Digits.class);
		if (digitsAnno != null) {
			BigDecimal maxValue = null;

			// The maximum number of integral digits accepted for the annotated type.
			int integer = digitsAnno.integer();

			// The maximum number of fractional digits accepted for the annotated type.
			int fraction = 0;
			if (fractionType) {
				fraction = digitsAnno.fraction();
			}
			// Mirrors getMin without the sign. Example: integer=3 and fraction=2 give "999.99"; on
			// an int property, "999".
			StringBuilder sb = new StringBuilder(integer + fraction + 1);
			for (int i = 0; i < integer; i++) {
				sb.append('9');
			}

			if (fraction > 0) {
				sb.append('.');
			}

			for (int i = 0; i < fraction; i++) {
				sb.append('9');
			}

			maxValue = new BigDecimal(sb.toString());
			if (max == null || max.compareTo(maxValue) > 0) {
				max = maxValue;
			}
		}

		return max;
	}

	/**
	 * Returns true, if a value is valid if it equals to min.
	 */
	public boolean isMinInclusive() {
		// Defaults to true because @Min has no exclusive form; only @DecimalMin can make the bound
		// exclusive.
		boolean inclusive = true;

		// DecimalMin anno
		DecimalMin decimalMinAnno = getAnnotation(DecimalMin.class);
		if (decimalMinAnno != null) {
			inclusive = decimalMinAnno.inclusive();
		}

		return inclusive;
	}

	/**
	 * Returns true, if a value is valid if it equals to max.
	 */
	public boolean isMaxInclusive() {
		boolean inclusive = true;

		// DecimalMax anno
		DecimalMax decimalMaxAnno = getAnnotation(DecimalMax.class);
		if (decimalMaxAnno != null) {
			inclusive = decimalMaxAnno.inclusive();
		}

		return inclusive;
	}

	/**
	 * Returns the {@link Digits#integer()}.
	 *
	 * <p>
	 * <b>Bean Validation specific</b><br/>
	 * The annotation must specify maximum number of integral digits accepted for this number. The number of integral
	 * digits is the number of digits of the integral part.
	 * </p>
	 * <p>
	 * <b>Bean Validation specific</b><br/>
	 * The annotation must specify maximum number of fractional digits accepted for this number. The number of fractional
	 * digits is the number of digits of the fractional part.
	 * </p>
	 *
	 * <p>
	 * <b>Bean Validation specific</b><br>
	 * Supported on types: <code>BigDecimal, BigInteger, CharSequence, byte, short, int, long, and the respective
	 * wrappers of the primitive types</code>
	 * </p>
	 *
	 * @see Digits#integer()
	 */
	public Integer getIntegerDigits() {
		Integer digits = null;

		Class<?> propertyClass = BeanHelper.getPropertyClass(entityClass, property);

		if (propertyClass == java.lang.Boolean.class || propertyClass == boolean.class) {
			// 1
			digits = 1;
		}
		else if (propertyClass == Byte.class || propertyClass == byte.class) {
			// 127
			digits = 3;
		}
		else if (propertyClass == Short.class || propertyClass == short.class) {
			// 32767
			digits = 5;
		}
		else if (propertyClass == Integer.class || propertyClass == int.class) {
			// 2147483647
			digits = 10;
		}
		else if (propertyClass == Long.class || propertyClass == long.class) {
			// 9223372036854775807
			digits = 19;
		}

		// Digits anno
		Digits digitsAnno = getAnnotation(Digits.class);
		if (digitsAnno != null) {
			// The maximum number of integral digits accepted for the annotated type.
			int integer = digitsAnno.integer();

			if (digits == null || digits > integer) {
				digits = integer;
			}
		}


		// @Min, @Max, @DecimalMin and @DecimalMax may define a number of maximal possible integer digits.
		Min minAnno = getAnnotation(Min.class);
		Max maxAnno = getAnnotation(Max.class);
		DecimalMin decimalMinAnno = getAnnotation(DecimalMin.class);
		DecimalMax decimalMaxAnno = getAnnotation(DecimalMax.class);

		// Only applies when there is both a lower and an upper bound annotation; a one-sided range
		// does not limit the digit count.
		if ((minAnno != null || decimalMinAnno != null) && (maxAnno != null || decimalMaxAnno != null)) {
			// Min/Max - Annotations exist
			// Get c_min and c_max

			// c_min
			BigDecimal effectiveMinValue = null;
			if (minAnno != null) {
				effectiveMinValue = BigDecimal.valueOf(minAnno.value());
			}
			if (decimalMinAnno != null) {
				try {
					String strValue = decimalMinAnno.value();
					if (strValue != null) {
						BigDecimal value = new BigDecimal(strValue);
						if (effectiveMinValue == null) {
							effectiveMinValue = value;
						}
						else {
							// Of the two lower bounds, the larger one is the effective one; of the
							// two upper bounds (below), the smaller one.
							effectiveMinValue = NumberHelper.max(effectiveMinValue, value);
						}
					}
				}
				catch (NumberFormatException e) {
					// TODO Better Logging
					e.printStackTrace();
				}
			}

			// c_max
			BigDecimal effectiveMaxValue = null;
			if (maxAnno != null) {
				effectiveMaxValue = BigDecimal.valueOf(maxAnno.value());
			}
			if (decimalMaxAnno != null) {
				try {
					String strValue = decimalMaxAnno.value();
					if (strValue != null) {
						BigDecimal value = new BigDecimal(strValue);
						if (effectiveMaxValue == null) {
							effectiveMaxValue = value;
						}
						else {
							effectiveMaxValue = NumberHelper.min(effectiveMaxValue, value);
						}
					}
				}
				catch (NumberFormatException e) {
					// TODO Better Logging
					e.printStackTrace();
				}
			}


			// Integer digits follow from the bound with the larger magnitude. Example: min -150
			// and max 42.7 give 150 and precision 3. Max 99.9 alone is cut to 99, giving 2.
			// Because of the scale-0 rounding, a bound below 1 yields precision 1.
			BigDecimal maxAbsolute = NumberHelper.max(effectiveMinValue.abs(), effectiveMaxValue.abs());
			// Round down to the corresponding integer
			maxAbsolute = maxAbsolute.setScale(0, RoundingMode.DOWN);
			int maximumDigits = maxAbsolute.precision();

			// The tightest digit count wins: type width, @Digits and the Min/Max range can each
			// only lower it.
			if (digits == null || maximumDigits < digits) {
				digits = maximumDigits;
			}
		}

		return digits;
	}

	/**
	 * Returns the {@link Digits#fraction()}.
	 *
	 * <p>
	 * <b>Bean Validation specific</b><br/>
	 * The annotation must specify maximum number of fractional digits accepted for this number. The number of fractional
	 * digits is the number of digits of the fractional part.
	 * </p>
	 *
	 * <p>
	 * <b>Bean Validation specific</b><br>
	 * Supported on types: <code>BigDecimal, BigInteger, CharSequence, byte, short, int, long, and the respective
	 * wrappers of the primitive types</code>
	 * </p>
	 *
	 * @see Digits#fraction()
	 */
	public Integer getFractionDigits() {
		Integer digits = null;

		Class<?> propertyClass = BeanHelper.getPropertyClass(entityClass, property);

		// Integral types always report 0 fraction digits, and any @Digits annotation on them is
		// not consulted.
		if (
			propertyClass == java.lang.Boolean.class || propertyClass == boolean.class
			|| propertyClass == Byte.class || propertyClass == byte.class
			|| propertyClass == Short.class || propertyClass == short.class
			|| propertyClass == Integer.class || propertyClass == int.class
			|| propertyClass == Long.class || propertyClass == long.class
			|| propertyClass == java.math.BigInteger.class
		) {
			// No fractions for any integer type
			digits = 0;
		}

		// Digits anno
		if (digits == null) {
			Digits digitsAnno = getAnnotation(Digits.class);
			if (digitsAnno != null) {
				// The maximum number of fractional digits accepted for the annotated type.
				digits = digitsAnno.fraction();
			}
		}

		return digits;
	}

	/**
	 * Return the minimal date of the year-month-date or null;
	 *
	 * @return
	 *
	 * @see MinDate
	 */
	public LocalDate getMinDate() {
		LocalDate minDate = null;
		MinDate minDateAnno = getAnnotation(MinDate.class);
		if (minDateAnno != null) {
			int day = minDateAnno.day();
			int month = minDateAnno.month();
			int year = minDateAnno.year();
			// LocalDate.of throws for an impossible day/month/year combination in the annotation.
			minDate = LocalDate.of(year, month, day);
		}

		// An early minimum is raised to ContemporaryValidator.MIN_DATE only when @Contemporary is
		// also present; otherwise it stays as annotated.
		if (minDate != null && minDate.isBefore(ContemporaryValidator.MIN_DATE)) {
			if (isContemporary()) {
				minDate =  ContemporaryValidator.MIN_DATE;
			}
		}

		return minDate;
	}

	/**
	 * Return the maximal date of the year-month-date or null;
	 *
	 * @return
	 *
	 * @see MaxDate
	 */
	public LocalDate getMaxDate() {
		LocalDate maxDate = null;
		MaxDate maxDateAnno = getAnnotation(MaxDate.class);
		if (maxDateAnno != null) {
			int day = maxDateAnno.day();
			int month = maxDateAnno.month();
			int year = maxDateAnno.year();
			maxDate = LocalDate.of(year, month, day);
		}

		// Symmetric to getMinDate: clamped down to ContemporaryValidator.MAX_DATE only for
		// @Contemporary properties.
		if (maxDate != null && maxDate.isAfter(ContemporaryValidator.MAX_DATE)) {
			if (isContemporary()) {
				maxDate =  ContemporaryValidator.MAX_DATE;
			}
		}

		return maxDate;
	}

	/**
	 * Returns true, if {@link Past} OR {@link javax.validation.constraints.Past} is
	 * specified.
	 *
	 * @return checks if date must be in the past
	 */
	public boolean isPast() {
		// Either the Past annotation from this package or the standard one counts.
		Past temporalPastAnno = getAnnotation(Past.class);
		javax.validation.constraints.Past datePastAnno = getAnnotation(javax.validation.constraints.Past.class);

		if (temporalPastAnno != null || datePastAnno != null) {
			return true;
		}

		return false;
	}

	/**
	 * Returns true, if {@link Future} OR {@link javax.validation.constraints.Future} is specified.
	 *
	 * @return checks if date must be in the future
	 */
	public boolean isFuture() {
		Future temporalFutureAnno = getAnnotation(Future.class);
		javax.validation.constraints.Future dateFutureAnno = getAnnotation(javax.validation.constraints.Future.class);

		if (temporalFutureAnno != null || dateFutureAnno != null) {
			return true;
		}

		return false;
	}

	/**
	 * Returns true, if {@link Contemporary} is specified.
	 *
	 * @return checks if date must be contemporary
	 */
	public boolean isContemporary() {
		boolean contemporary = false;
		Contemporary contemporaryAnno = getAnnotation(Contemporary.class);
		contemporary = contemporaryAnno != null;

		return contemporary;
	}


	/**
	 * Keyed by annotation type. It is filled lazily by getAnnotation and holds null values for
	 * annotations that are absent.
	 */
	private final Map<Class, Annotation> annoMap = new HashMap<>();

	/**
	 * Iterates through all constraints of the property {@link #property} of the class {@link #entityClass} to find an
	 * annotation of the given type.
	 *
	 * During the first processing call this method could be expenive but the result is cached for all further requests.
	 *
	 * @return Return the annotation or null
	 */

	private <A extends Annotation> A getAnnotation(Class<A> annotationClass) {
		// Results are cached per annotation type, including misses: a null entry plus containsKey
		// stops a type that is absent from being looked up again. Each uncached lookup builds a
		// new default validator factory, so the first query per type is the expensive one.
		A annotation = (A) annoMap.get(annotationClass);

		if (annotation == null && ! annoMap.containsKey(annotationClass)) {

			Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
			BeanDescriptor beanDescriptor = validator.getConstraintsForClass(this.entityClass);
			PropertyDescriptor propertyDescriptor = beanDescriptor.getConstraintsForProperty(this.property);

			loop:
			if (propertyDescriptor != null) {
				// get all constraint on that property
				Set<ConstraintDescriptor<?>> constraintDescriptors = propertyDescriptor.getConstraintDescriptors();
				for (ConstraintDescriptor<?> constraintDescriptor : constraintDescriptors) {

					// there should be only one instance of that annotation
					Annotation candidate = constraintDescriptor.getAnnotation();
					// The first constraint descriptor whose annotation type matches wins. Composed
					// or repeated constraints of the same type beyond that one are not seen.
					if (candidate.annotationType() == annotationClass) {
						annotation = (A) candidate;
						break loop;
					}
				}
			}

			// Stored even when annotation is still null, which is what makes the negative-result
			// cache work.
			annoMap.put(annotationClass, annotation);
		}

		return annotation;
	}


	@Override
	public String toString() {
		return "FieldMetadata [" + "clazz=" + entityClass + ", property=" + property + "]";
	}



	/**
	 * Apply the {@link FieldMetadata} to a SWT-Widget.
	 *
	 * @param widget
	 * @return The widget-instance, so the method call can be chained.
	 */
	public <Type> Type applyTo(Type widget) {
		// Each step looks up its setter by reflection and silently does nothing if the widget
		// lacks it. Any object can be passed, and the same widget is returned for chaining.
		applyTextLimit(widget);
		applyText(widget);
		applyToolTipText(widget);
		applyMinimumMaximum(widget);

		return widget;
	}

	private void applyText(Object widget) {
		Class<? extends Object> widgetClass = widget.getClass();

		try {
			Method method = widgetClass.getMethod("setText", String.class);
			if (method != null) {
				String label = getLabel();
				if (label != null) {
					method.invoke(widget, label);
				}
			}
		}
		catch (NoSuchMethodException | SecurityException | IllegalAccessException | InvocationTargetException e) {
			// just ignore
		}
	}

	private void applyToolTipText(Object widget) {
		Class<? extends Object> widgetClass = widget.getClass();

		try {
			Method method = widgetClass.getMethod("setToolTipText", String.class);
			if (method != null) {
				// getDescription returns null when no description entry exists, so the tooltip is
				// left untouched then.
				String desc = getDescription();
				if (desc != null) {
					method.invoke(widget, desc);
				}
			}
		}
		catch (NoSuchMethodException | SecurityException | IllegalAccessException | InvocationTargetException e) {
			// just ignore
		}
	}

	private void applyTextLimit(Object widget) {
		Class<? extends Object> widgetClass = widget.getClass();

		try {
			Method method = widgetClass.getMethod("setTextLimit", int.class);
			if (method != null) {
				// Never null. A field without a size limit passes Integer.MAX_VALUE to the widget.
				Integer maxSize = getMaxLength();
				if (maxSize != null) {
					method.invoke(widget, maxSize);
				}
			}
		}
		catch (NoSuchMethodException | SecurityException | IllegalAccessException | InvocationTargetException e) {
			// just ignore
		}
	}

	private static int toIntSaturated(BigDecimal value) {
		return value.max(BigDecimal.valueOf(Integer.MIN_VALUE)).min(BigDecimal.valueOf(Integer.MAX_VALUE)).intValue();
	}

	private void applyMinimumMaximum(Object widget) {
		Class<? extends Object> widgetClass = widget.getClass();
		BigDecimal min = getMin();
		BigDecimal max = getMax();

		// If both min and max are not null, try setting them simultaneously first.
		// Otherwise try the known setters of each bound one after another; the first one that works ends the tries for that bound.

		// Try Min and Max
		if (min != null && max != null) {
			try {
				Method method = widgetClass.getMethod("setMinimumAndMaximum", long.class, long.class);
				if (method != null) {
					// longValue drops any fraction, so a bound of 999.99 reaches the widget as
					// 999.
					method.invoke(widget, min.longValue(), max.longValue());
					return;
				}
			}
			catch (NoSuchMethodException | SecurityException | IllegalAccessException | InvocationTargetException e) {
			}
		}

		// If min or max were not set or setting them simultaneously didn't work, try setting them separately
		minimum: if (min != null) {

			// long
			try {
				Method method = widgetClass.getMethod("setMinimum", long.class);
				if (method != null) {
					method.invoke(widget, min.longValue());
					break minimum;
				}
			}
			catch (NoSuchMethodException | SecurityException | IllegalAccessException | InvocationTargetException e) {
			}

			// int
			try {
				Method method = widgetClass.getMethod("setMinimum", int.class);
				if (method != null) {
					method.invoke(widget, toIntSaturated(min));
					break minimum;
				}
			}
			catch (NoSuchMethodException | SecurityException | IllegalAccessException | InvocationTargetException e) {
			}

			// Integer
			try {
				Method method = widgetClass.getMethod("setMinValue", Integer.class);
				if (method != null) {
					// The bound is clamped to the int range.
					method.invoke(widget, toIntSaturated(min));
					break minimum;
				}
			}
			catch (NoSuchMethodException | SecurityException | IllegalAccessException | InvocationTargetException e) {
			}
		}

		if (max != null) {

			// long
			try {
				Method method = widgetClass.getMethod("setMaximum", long.class);
				if (method != null) {
					method.invoke(widget, max.longValue());
					return;
				}
			}
			catch (NoSuchMethodException | SecurityException | IllegalAccessException | InvocationTargetException e) {
			}

			// int
			try {
				Method method = widgetClass.getMethod("setMaximum", int.class);
				if (method != null) {
					method.invoke(widget, toIntSaturated(max));
					return;
				}
			}
			catch (NoSuchMethodException | SecurityException | IllegalAccessException | InvocationTargetException e) {
			}

			// Integer
			try {
				Method method = widgetClass.getMethod("setMaxValue", Integer.class);
				if (method != null) {
					method.invoke(widget, toIntSaturated(max));
					return;
				}
			}
			catch (NoSuchMethodException | SecurityException | IllegalAccessException | InvocationTargetException e) {
			}
		}

	}


}
