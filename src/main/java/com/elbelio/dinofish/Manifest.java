/*
 * Declares this package's permission string for cloud-to-device messages.
 */
package com.elbelio.dinofish;

public final class Manifest {
   public static final class permission {

    public static final java.lang.String C2D_MESSAGE = "com.elbelio.dinofish.permission.C2D_MESSAGE"	;

   }


}
