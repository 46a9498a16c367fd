package app.ui.theme

typealias AppColors = app.theme.AppColors
