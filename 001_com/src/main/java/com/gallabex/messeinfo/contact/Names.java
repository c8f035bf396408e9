/*
 * Holds a person's name as seven separate string parts and converts between that form and a single
 * display string. setName scans a full name character by character into whitespace-separated
 * tokens plus an optional part after a comma. It then assigns degree, last name, first name and
 * middle name from the token list, in that order. adminTitle and function are only set through the
 * seven-argument constructor or their setters. getName joins the parts back into one string, and
 * equals and hashCode both compare all seven fields.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the components of a person's name.<br/>
 * {@link #setName(String)} splits a full name into these components:
 * <ol>
 * <li>everything after a comma becomes the mandate</li>
 * <li>leading tokens ending with a dot become the degree</li>
 * <li>the last token becomes the lastName</li>
 * <li>the next leading token becomes the firstName</li>
 * <li>all remaining tokens become the middleName</li>
 * </ol>
 */
public class Names {

	private String degree;
	private String adminTitle;
	private String firstName;
	private String middleName;
	private String lastName;
	private String mandate;
	private String function;



	public Names() {
		super();
		// Passing null takes the clearing branch of setName, so every field starts out null.
		setName(null);
	}


	public Names(String name) {
		super();
		setName(name);
	}


	public Names(String degree, String adminTitle, String firstName, String middleName, String lastName, String mandate,
			String function) {
		super();
		this.degree = degree;
		this.adminTitle = adminTitle;
		this.firstName = firstName;
		this.middleName = middleName;
		this.lastName = lastName;
		this.mandate = mandate;
		this.function = function;
	}


	@Override
	public boolean equals(Object other) {
		if (other instanceof Names) {
			Names otherNames = (Names) other;
			if (
				( degree == null ? otherNames.degree == null : degree.equals(otherNames.degree) )
				&& ( adminTitle == null ? otherNames.adminTitle == null : adminTitle.equals(otherNames.adminTitle) )
				&& ( firstName == null ? otherNames.firstName == null : firstName.equals(otherNames.firstName) )
				&& ( middleName == null ? otherNames.middleName == null : middleName.equals(otherNames.middleName) )
				&& ( lastName == null ? otherNames.lastName == null : lastName.equals(otherNames.lastName) )
				&& ( mandate == null ? otherNames.mandate == null : mandate.equals(otherNames.mandate) )
				&& ( function == null ? otherNames.function == null : function.equals(otherNames.function) )
			) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}


	@Override
	public int hashCode() {
		int result = 17;
		// Hashes the same seven fields that equals compares, so equal objects get equal hash
		// codes; a null field contributes 0.
		for (String field : new String[] { degree, adminTitle, firstName, middleName, lastName, mandate, function }) {
			result = 31 * result + (field == null ? 0 : field.hashCode());
		}
		return result;
	}


	public void setName(String name) {
		// The non-null branch resets only the five parsed fields and keeps adminTitle and
		// function; the null branch clears all seven.
		if ( name != null ) {
			degree = null;
			firstName = null;
			middleName = null;
			lastName = null;
			this.mandate = null;
			List<String> tokenList = new ArrayList<String>();
			char[] nameChars = name.toCharArray();
			StringBuilder sb = new StringBuilder();
			// This local builder shadows the mandate field, which is reached through this.mandate
			// below.
			StringBuilder mandate = null;
			for (int i = 0; i < nameChars.length; ++i) {
				char c = nameChars[i];
				// Each comma starts a fresh builder, so only the text after the last comma
				// survives; for example "Anna Berg, x, chair" gives the mandate "chair" and the
				// tokens "Anna" and "Berg".
				if ( c == ',' ) {
					mandate = new StringBuilder();
					continue;
				} else if ( mandate != null ) {
					mandate.append(c);
				} else if ( Character.isWhitespace(c) ) {
					// Runs of whitespace produce no empty tokens, because a token is added only
					// when the builder holds characters.
					if ( sb.length() > 0) {
						tokenList.add( sb.toString() );
						sb.setLength(0);
					} else {
						// ignore
					}
				} else {
					sb.append(c);
				}
			}
			// Flushes the final token, which no trailing whitespace has ended.
			if ( sb.length() > 0) {
				tokenList.add( sb.toString() );
			}

			if (mandate != null) {
				this.mandate = mandate.toString().trim();
				// A mandate made only of whitespace is stored as null rather than as an empty
				// string.
				if (this.mandate.length() == 0) {
					this.mandate = null;
				}
			}

			// let's see if we have a degree
			sb.setLength(0);
			// Consecutive leading tokens ending in a dot are joined with single spaces; for
			// example "Prof. Dr. Anna Berg" gives the degree "Prof. Dr." and leaves "Anna" and
			// "Berg".
			while ( tokenList.size() > 0 ) {
				String token = tokenList.get(0);
				if ( token.endsWith(".") ) {
					if ( sb.length() > 0) {
						sb.append(' ');
					}
					sb.append(token);
					tokenList.remove(0);
				} else {
					break;
				}
			}
			if ( sb.length() > 0 ) {
				degree = sb.toString();
			}
			// find familyName
			if ( tokenList.size() > 0 ) {
				lastName = tokenList.get( tokenList.size() - 1 );
				// A final token that ends in a dot stays in the list; for example "Dr. Smith Jr."
				// gives the degree "Dr.", no last name, the first name "Smith" and the middle name
				// "Jr.".
				if ( lastName.endsWith(".") ) {
					lastName = null;
				} else {
					tokenList.remove( tokenList.size() - 1 );
				}
			}
			// find givenName
			sb.setLength(0);
			if ( tokenList.size() > 0 ) {
				String token = tokenList.get(0);
				if ( ! token.endsWith(".") ) {
					firstName = token;
					tokenList.remove(0);
				}
			}
			// remaining tokens are just thrown into middleName
			sb.setLength(0);
			// Every token still left is joined with spaces; for example "Anna Maria Luisa Berg"
			// gives the middle name "Maria Luisa".
			while ( tokenList.size() > 0 ) {
				String token = tokenList.get(0);
				if ( sb.length() > 0) {
					sb.append(' ');
				}
				sb.append(token);
				tokenList.remove(0);
			}
			if ( sb.length() > 0 ) {
				middleName = sb.toString();
			}
		} else {
			degree = null;
			adminTitle = null;
			firstName = null;
			middleName = null;
			lastName = null;
			mandate = null;
			function = null;
		}
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getAdminTitle() {
		return adminTitle;
	}

	public void setAdminTitle(String adminTitle) {
		this.adminTitle = adminTitle;
	}

	/**
	 * @return Returns the firstName.
	 */
	public String getFirstName() {
		return firstName;
	}


	/**
	 * @param firstName The firstName to set.
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}


	/**
	 * @return Returns the middleName.
	 */
	public String getMiddleName() {
		return middleName;
	}


	/**
	 * @param middleName The middleName to set.
	 */
	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}


	/**
	 * @return Returns the lastName.
	 */
	public String getLastName() {
		return lastName;
	}


	/**
	 * @param lastName The lastName to set.
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}


	/**
	 * @return Returns the mandate.
	 */
	public String getMandate() {
		return mandate;
	}


	/**
	 * @param zusatz The mandate to set.
	 */
	public void setMandate(String zusatz) {
		this.mandate = zusatz;
	}

	public String getFunction() {
		return function;
	}


	public void setFunction(String function) {
		this.function = function;
	}


	public String getName() {
        // Trims the stored fields in place, so calling getName can change later equals and
        // hashCode results; adminTitle and function are neither trimmed nor included in the
        // output.
        degree = StringHelper.trim(degree);
        firstName = StringHelper.trim(firstName);
        middleName = StringHelper.trim(middleName);
        lastName = StringHelper.trim(lastName);
        mandate = StringHelper.trim(mandate);

        // Produces "degree first middle last, mandate" with absent parts skipped; for example
        // "Prof. Dr. Anna Berg, chair".
        StringBuilder name = new StringBuilder(200);
        if (degree != null) {
        	name.append(degree + " ");
        }
        if (firstName != null) {
            name.append(firstName + " ");
        }
        if (middleName != null) {
            name.append(middleName + " ");
        }
        if (lastName != null) {
            name.append(lastName);
        }
        if (mandate != null) {
            name.append(", ");
            name.append(mandate);
        }

        return name.toString();
    }

	/**
	 * Lists all seven fields, and null values appear as "null".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("degree: ").append(degree);
		sb.append(", adminTitle: ").append(adminTitle);
		sb.append(", firstName: ").append(firstName);
		sb.append(", middleName: ").append(middleName);
		sb.append(", lastName: ").append(lastName);
		sb.append(", mandate: ").append(mandate);
		sb.append(", function: ").append(function);
		return sb.toString();
	}
}
