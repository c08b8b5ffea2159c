package app.startup

/** Something that sets up a part of the app from the Application (AppProvider holds it). */
interface AppInitListener
