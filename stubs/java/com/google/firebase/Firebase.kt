// Stand-in for the Firebase entry point (firebase-database is not served).
package com.google.firebase

object Firebase
