package theme

typealias AppColors = app.theme.AppColors
