/*
 * Empty class that declares no fields, methods or supertype.
 */
package com.alrolix.pocketwala.CommonClasses;

public class MyFirebaseInstanceIDService {}
