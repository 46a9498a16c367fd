package settings

typealias SettingsViewModel = app.settings.SettingsViewModel
