package viewmodel

typealias SettingsViewModel = app.settings.SettingsViewModel
