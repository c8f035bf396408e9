package de.brirotra.common.salutation;

import com.gallabex.messeinfo.config.parameterset.SalutationConfigParameterSet;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;

/**
 * Holds the salutation configuration for subclasses and offers static name helpers that need no
 * configuration.
 */
public abstract class AbstractSalutationGenerator implements SingleLanguageSalutationGenerator {

    private static final long serialVersionUID = 1L;


    protected SalutationConfigParameterSet salutationConfigParameterSet;


    protected AbstractSalutationGenerator(SalutationConfigParameterSet salutationConfigParameterSet) {
        this.salutationConfigParameterSet = salutationConfigParameterSet;
    }


    public SalutationConfigParameterSet getSalutationConfigParameterSet() {
        return salutationConfigParameterSet;
    }

    @Override
    public void setSalutationConfigParameterSet(SalutationConfigParameterSet salutationConfigParameterSet) {
        this.salutationConfigParameterSet = salutationConfigParameterSet;
    }



    /**
     * Return the Person's name for the address line without first name.
     * That is the name without salutation, admin title and degree,
     * consisting of nobility (or nobility prefix) and last name.
     */
    public static String getName(Person person) {
        return getName(person, false, null);
    }


    public static String getName(Person person, boolean withFirstName) {
        return getName(person, withFirstName, null);
    }


    /**
     * Return a person's name without admin title and degree.
     *
     * @param person
     * @param withFirstName
     * @param nobilityAnalyzer  Special nobility analyzer.
     *                          Null means create a new default NobilityAnalyzer.
     *                          Pass non-null instance, if you need to access the analyzer later.
     * @return  A person's name.
     */
    public static String getName(Person person, boolean withFirstName, NobilityAnalyzer nobilityAnalyzer) {
        StringBuilder result = new StringBuilder();

        String firstName   = person.getFirstName();
        String lastName    = person.getLastName();
        String nobility       = person.getNobility();
        String nobilityPrefix = person.getNobilityPrefix();


        // Only an analyzer created here is fed the nobility. A passed-in analyzer is used as it
        // is, so the caller must already have called analyze on it.
        if (nobilityAnalyzer == null) {
            nobilityAnalyzer = new NobilityAnalyzer();
            nobilityAnalyzer.analyze(nobility);
        }

        // Welchen Adelstitel wollen wir verwenden (oder null)
        String nobilityInSalutation = nobilityAnalyzer.getNobilityInSalutation();


        // High nobility replaces both first name and nobility prefix: the result is
        // nobilityInSalutation, a space, then the last name.
        if (nobilityInSalutation != null) {
            // Hochadel -> vor dem Vornamen
            result.append(nobilityInSalutation);
            result.append(" ");
        }
        else {
            // kein Hochadel -> Vorname und Adelsprefix

            if (withFirstName && StringHelper.isNotEmpty(firstName)) {
                result.append(firstName);
                result.append(" ");
            }

            if (nobilityPrefix != null) {
                result.append(nobilityPrefix);
                result.append(" ");
            }
        }

        // With a null last name the result ends in the space appended above, or is empty if
        // nothing was appended.
        if (lastName != null) {
            result.append(lastName);
        }

        return result.toString();
    }



    /**
     * Return the persons's first name if it is not empty.
     * Else return the last name.
     */
    public static String getFirstOrLastName(Person person) {
        String name = person.getFirstName();
        
        // A null or empty first name falls back to the last name, which is returned as it is and
        // may be null.
        if (StringHelper.isEmpty(name)) {
            name = person.getLastName();
        }
        
        return name;
    }
}
