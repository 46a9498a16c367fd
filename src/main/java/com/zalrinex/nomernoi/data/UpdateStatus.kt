/*
 * The states UpdateManager publishes; Downloading carries progress as a fraction from 0 to 1.
 */
package com.zalrinex.nomernoi.data

sealed class UpdateStatus {
    object Idle : UpdateStatus()
    object Checking : UpdateStatus()
    object Available : UpdateStatus()
    data class Downloading(val progress: Float) : UpdateStatus()
    object ReadyToInstall : UpdateStatus()
}
