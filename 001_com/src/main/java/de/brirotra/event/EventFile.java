/*
 * Kinds of files attached to an event, each mapped to a file-type string and to an internal
 * storage path. getFileType prefixes the constant's id with "event.", and fromFileType reverses
 * that by a linear search over values(), returning null when nothing matches. getInternalPath
 * builds paths under /event/<eventId>/ in a layout that depends on the kind.
 */
package de.brirotra.event;

import com.gallabex.util.FileHelper;
import com.gallabex.util.StringHelper;

public enum EventFile {
   
   BADGE("badge"),
   NOTE("note"),
   ;
   
   // -----------------------------------------------------------------------------------------------------------------
   // CONSTANTS
   // -----------------------------------------------------------------------------------------------------------------

   public static final String FILE_TYPE_PREFIX = "event.";

   
   // -----------------------------------------------------------------------------------------------------------------
   // ATTRIBUTES
   // -----------------------------------------------------------------------------------------------------------------

   private String id;
   

   // -----------------------------------------------------------------------------------------------------------------
   // CONSTRUCTORS
   // -----------------------------------------------------------------------------------------------------------------

   EventFile(String fileType) {
      this.id = fileType;
   }
   
   
   // -----------------------------------------------------------------------------------------------------------------
   // METHODS
   // -----------------------------------------------------------------------------------------------------------------

   /**
    * @return the file type of this enum value, i.e. the prefix followed by its id
    */
   public String getFileType() {
      // E.g. BADGE gives "event.badge" and NOTE gives "event.note".
      return FILE_TYPE_PREFIX + id;
   }
   
   
   /**
    * Badge gives /event/<eventId>/badge[/<language>] and ignores externalPath; note gives
    * /event/<eventId>/note/<name>[/<language>], where <name> is what FileHelper.getName takes from
    * externalPath. The language segment is added only when StringHelper.isNotEmpty accepts it.
    */
   public String getInternalPath(Long eventId, String externalPath, String language) {
      final StringBuilder path = new StringBuilder(256);

      if (this == BADGE) {
         path.append("/event/").append(eventId);
         path.append("/").append(id);  // badge
         if (StringHelper.isNotEmpty(language)) {
            path.append("/").append(language);
         }
      }
      else if (this == NOTE) {
         path.append("/event/").append(eventId);
         path.append("/").append(id);  // note
         path.append("/").append(FileHelper.getName(externalPath));
         if (StringHelper.isNotEmpty(language)) {
            path.append("/").append(language);
         }
      }
      
      return path.toString();
   }
   
   
   public static EventFile fromFileType(String fileType) {
      for (EventFile eventFile : values()) {
         // The equals call is made on the computed string, so a null fileType matches nothing and
         // yields null.
         if (eventFile.getFileType().equals(fileType)) {
            return eventFile;
         }
      }
      return null;
   }
   
}
