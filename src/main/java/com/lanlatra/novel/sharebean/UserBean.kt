/*
 * Declares an empty class with no fields, constructor arguments or methods.
 */
package com.lanlatra.novel.sharebean

class UserBean
