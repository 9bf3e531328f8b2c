/*
 * Pairs one category with a nullable list of its theme items.
 */
package org.lantavel.photokeyboard.inputmethod.ui.model

data class CategoryItem(private var resCategoryItem: ResCategoryItem, private var themesData: List<ResThemeItem>?)
