<!-- Stand-in page of the test site (stubs/site), shaped for the app's selectors; not the real site. -->
<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>Cost of living in the UK</title></head>
<body>
<h1>Cost of living in the UK</h1>
<div class="body-row lrg-mrgn-top"><p>Students in London need more each month than students in other cities.</p></div>
</body></html>
