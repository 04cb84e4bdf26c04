#!/usr/bin/env bash
# README's start: the stand-in server on 127.0.0.1 and the app from its launcher screen, in Robolectric.
cd "$(dirname "$0")/.." && mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
